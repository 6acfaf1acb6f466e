/*
 * Routes each click to the controller's onRewind handler together with the fixed amount given at
 * construction.
 */
package app.cast.controls;

import android.view.View;

// used for rewind action
final class PositionClickListener implements View.OnClickListener {
  final UIMediaController controls;
  /**
   * Set once in the constructor and passed unchanged to onRewind on every click.
   */
  final long position;

  PositionClickListener(UIMediaController mediaController, long pos) {
    controls = mediaController;
    position = pos;
  }

  @Override
  public final void onClick(View view) {
    controls.onRewind(view, position);
  }
}
