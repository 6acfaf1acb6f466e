/*
 * Forwards each click to the controller's onOpenExpandedControls handler, passing the clicked view
 * along unchanged.
 */
package app.cast.controls;

import android.view.View;

final class ViewClickListener implements View.OnClickListener {
  final UIMediaController controls;

  ViewClickListener(UIMediaController mediaController) {
    controls = mediaController;
  }

  @Override
  public final void onClick(View view) {
    controls.onOpenExpandedControls(view);
  }
}
