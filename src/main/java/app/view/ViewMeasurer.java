/*
 * Computes the size a video view should take from its measure specs, the video's pixel size, its
 * sample aspect ratio, its rotation and a scale mode. Callers set those inputs through the
 * setters, call measure, then read the result from getMeasuredWidth and getMeasuredHeight. When
 * both specs are AT_MOST, the scale mode picks the target ratio and whether the video fills, fits
 * or stays at native size. When a spec is EXACTLY or unspecified, the video's own pixel ratio is
 * fitted to the given limits.
 */
package app.view;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewMeasurer {

    /**
     * Held weakly, so this measurer does not keep the view alive.
     */
    private WeakReference<View> viewRef;
    private int videoWidth;
    private int videoHeight;
    private int sarNum;
    private int sarDen;
    private int measuredWidth;
    private int measuredHeight;
    private int rotation;
    /**
     * Mode 0 fits the whole video inside the space, 1 fills it, 3 uses the specs as given, 4 and 5
     * force fixed ratios, and other values never exceed the video size.
     */
    private int scaleMode = 0;

    public ViewMeasurer(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void measure(int widthSpec, int heightSpec) {
        // For quarter turns the specs are swapped, so the video's unrotated width is measured
        // against the space's height.
        if (rotation == 90 || rotation == 270) {
            int swappedSpec = widthSpec;
            widthSpec = heightSpec;
            heightSpec = swappedSpec;
        }
        // getDefaultSize takes the spec's size for AT_MOST and EXACTLY and the video dimension for
        // UNSPECIFIED; these values stand when the video size is still unknown (0).
        int width = View.getDefaultSize(videoWidth, widthSpec);
        int height = View.getDefaultSize(videoHeight, heightSpec);
        if (scaleMode != 3) {
            if (videoWidth > 0 && videoHeight > 0) {
                int widthSpecMode = View.MeasureSpec.getMode(widthSpec);
                // From here on widthSpec and heightSpec hold plain pixel sizes, and the modes are
                // kept in separate variables.
                widthSpec = View.MeasureSpec.getSize(widthSpec);
                int heightSpecMode = View.MeasureSpec.getMode(heightSpec);
                heightSpec = View.MeasureSpec.getSize(heightSpec);
                if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {
                    float specAspectRatio = (float) widthSpec / (float) heightSpec;
                    float desiredAspectRatio;
                    switch (scaleMode) {
                        case 4:
                            if (rotation != 90 && rotation != 270) {
                                // The value 1.7777778 is 16/9, and 0.5625 is its inverse for
                                // quarter turns; case 5 uses 4/3 and 3/4 the same way.
                                desiredAspectRatio = 1.7777778F;
                            } else {
                                desiredAspectRatio = 0.5625F;
                            }
                            break;
                        case 5:
                            if (rotation != 90 && rotation != 270) {
                                desiredAspectRatio = 1.3333334F;
                            } else {
                                desiredAspectRatio = 0.75F;
                            }
                            break;
                        default:
                            desiredAspectRatio = (float) videoWidth / (float) videoHeight;
                            // The sample aspect ratio stretches the pixel ratio; for example,
                            // 720x576 with SAR 16/15 gives 1.25 * 16 / 15 = 1.333.
                            desiredAspectRatio = sarNum > 0 && sarDen > 0 ? desiredAspectRatio * (float) sarNum / (float) sarDen : desiredAspectRatio;
                    }

                    // True when the video is proportionally wider than the space, so width becomes
                    // the limiting side when fitting.
                    boolean wider = desiredAspectRatio > specAspectRatio;
                    switch (scaleMode) {
                        case 1:
                            // Fill the available area, overflowing on one side
                            if (wider) {
                                // For example, a 16:9 video in 1080x1920 is wider, so height is
                                // 1920 and width is 1920 * 1.778 = 3413, which overflows sideways.
                                height = heightSpec;
                                width = (int) ((float) heightSpec * desiredAspectRatio);
                                break;
                            }

                            width = widthSpec;
                            height = (int) ((float) widthSpec / desiredAspectRatio);
                            break;
                        case 0:
                        case 4:
                        case 5:
                            // For the same 1080x1920 space, width is 1080 and height is 1080 /
                            // 1.778 = 607, which leaves bars above and below.
                            if (wider) {
                                height = (int) ((float) widthSpec / desiredAspectRatio);
                                width = widthSpec;
                            } else {
                                width = (int) ((float) heightSpec * desiredAspectRatio);
                                height = heightSpec;
                            }
                            break;
                        default:
                            // Never larger than the video itself
                            if (wider) {
                                // For example, a 640x360 video in 1080x1920 stays 640 wide and 640
                                // / 1.778 = 360 tall instead of growing.
                                width = Math.min(videoWidth, widthSpec);
                                height = (int) ((float) width / desiredAspectRatio);
                            } else {
                                height = Math.min(videoHeight, heightSpec);
                                width = (int) ((float) height * desiredAspectRatio);
                            }
                    }
                } else if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                    // The sides are compared by cross-multiplying to avoid division. For example,
                    // a 1920x1080 video in 1000x1000 gives 1920000 > 1080000, so height becomes
                    // 1080 * 1000 / 1920 = 562 with integer truncation.
                    if (videoWidth * heightSpec < widthSpec * videoHeight) {
                        width = videoWidth * heightSpec / videoHeight;
                        height = heightSpec;
                    } else if (videoWidth * heightSpec > widthSpec * videoHeight) {
                        height = videoHeight * widthSpec / videoWidth;
                        width = widthSpec;
                    } else {
                        width = widthSpec;
                        height = heightSpec;
                    }
                } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                    // Height follows the fixed width at the video's ratio. If an AT_MOST height is
                    // exceeded, only height is clamped, and width stays at the spec.
                    height = widthSpec * videoHeight / videoWidth;
                    width = widthSpec;
                    if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpec) {
                        height = heightSpec;
                        width = widthSpec;
                    }
                } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                    // This mirrors the branch above: width follows the fixed height and is clamped
                    // alone to an AT_MOST width.
                    width = heightSpec * videoWidth / videoHeight;
                    height = heightSpec;
                    if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpec) {
                        width = widthSpec;
                        height = heightSpec;
                    }
                } else {
                    // The video starts at native size and shrinks, keeping its ratio, first to an
                    // AT_MOST height, then to an AT_MOST width. For example, 1920x1080 within
                    // 800x1000 becomes 1777x1000, then 800x450.
                    width = videoWidth;
                    height = videoHeight;
                    if (heightSpecMode == View.MeasureSpec.AT_MOST && videoHeight > heightSpec) {
                        height = heightSpec;
                        width = heightSpec * videoWidth / videoHeight;
                    }

                    if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpec) {
                        width = widthSpec;
                        height = widthSpec * videoHeight / videoWidth;
                    }
                }
            }
        } else {
            // Mode 3 keeps the given specs unchanged
            width = widthSpec;
            height = heightSpec;
        }

        // These values are what the getters return until measure runs again; setters alone do not
        // change them.
        this.measuredWidth = width;
        this.measuredHeight = height;
    }

    public void setRotation(int degree) {
        this.rotation = degree;
    }

    public void setSampleAspectRatio(int sarNum, int sarDen) {
        this.sarNum = sarNum;
        this.sarDen = sarDen;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }
}
