/*
 * Forwards each click on its view to the controller's onSkipNextPressed handler, passing the
 * clicked view along.
 */
package app.cast.controls;

import android.view.View;

// used for skip to next
final class ClickActionListener implements View.OnClickListener {
  final UIMediaController controls;

  ClickActionListener(UIMediaController mediaController) {
    controls = mediaController;
  }

  @Override
  public final void onClick(View view) {
    controls.onSkipNextPressed(view);
  }
}
