/*
 * Routes each click to the controller's onStopPressed handler, first casting the clicked view to
 * ImageView.
 */
package app.cast.controls;

import android.view.View;
import android.widget.ImageView;

// used for stop action
final class ImageClickListener implements View.OnClickListener {
  final UIMediaController controls;

  ImageClickListener(UIMediaController mediaController) {
    controls = mediaController;
  }

  @Override
  public final void onClick(View view) {
    // Fails with ClassCastException unless the listener is set on an ImageView.
    ImageView imageView = ImageView.class.cast(view);
    controls.onStopPressed(imageView);
  }
}
