/*
 * Forwards each click to the controller's onShowTracksChooser handler, passing the clicked view
 * along unchanged.
 */
package app.cast.controls;

import android.view.View;

final class ViewClickListenerB implements View.OnClickListener {
  final UIMediaController controls;

  ViewClickListenerB(UIMediaController mediaController) {
    controls = mediaController;
  }

  @Override
  public final void onClick(View view) {
    controls.onShowTracksChooser(view);
  }
}
