/*
 * Routes each click to the controller's onForward handler with the fixed amount given at
 * construction.
 */
package app.cast.controls;

import android.view.View;

// used for fast forward
final class TimedClickListener implements View.OnClickListener {
  final UIMediaController controls;
  /**
   * Set once in the constructor and sent with every click.
   */
  final long position;

  TimedClickListener(UIMediaController mediaController, long pos) {
    controls = mediaController;
    position = pos;
  }

  @Override
  public final void onClick(View view) {
    controls.onForward(view, position);
  }
}
