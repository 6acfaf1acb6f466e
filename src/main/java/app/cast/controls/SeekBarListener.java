/*
 * Adapts seek bar callbacks to the controller by passing each event, with its seek bar and
 * arguments, to the matching controller method.
 */
package app.cast.controls;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

import widget.SeekBarChangeListener;

final class SeekBarListener extends SeekBarChangeListener {
  /**
   * Receives every callback; the listener itself keeps no other state.
   */
  final UIMediaController controls;

  SeekBarListener(UIMediaController mediaController) {
    controls = mediaController;
  }

  @Override
  public final void onProgressChanged(CastSeekBar seekBar, int progress, boolean fromUser) {
    // Progress and fromUser pass through unchanged.
    controls.onSeekBarProgressChanged(seekBar, progress, fromUser);
  }

  @Override
  public final void onStartTrackingTouch(CastSeekBar seekBar) {
    controls.onSeekBarStartTracking(seekBar);
  }

  @Override
  public final void onStopTrackingTouch(CastSeekBar seekBar) {
    controls.onSeekBarStopTracking(seekBar);
  }
}
