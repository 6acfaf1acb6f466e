/*
 * Routes each click to the controller's onToggleMute handler, handing over the clicked view as an
 * ImageView.
 */
package app.cast.controls;

import android.view.View;
import android.widget.ImageView;

final class ImageButtonClickListener implements View.OnClickListener {
  final UIMediaController controls;

  ImageButtonClickListener(UIMediaController mediaController) {
    controls = mediaController;
  }

  @Override
  public final void onClick(View view) {
    // Class.cast throws ClassCastException when this listener is attached to a view that is not an
    // ImageView.
    ImageView imageView = ImageView.class.cast(view);
    controls.onToggleMute(imageView);
  }
}
