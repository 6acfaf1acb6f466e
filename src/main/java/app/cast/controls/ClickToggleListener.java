/*
 * Forwards each click on its view to the controller's onSkipPreviousPressed handler, passing the
 * clicked view along.
 */
package app.cast.controls;

import android.view.View;

// used for skip to previous
final class ClickToggleListener implements View.OnClickListener {
  final UIMediaController controls;

  ClickToggleListener(UIMediaController mediaController) {
    controls = mediaController;
  }

  @Override
  public final void onClick(View view) {
    controls.onSkipPreviousPressed(view);
  }
}
