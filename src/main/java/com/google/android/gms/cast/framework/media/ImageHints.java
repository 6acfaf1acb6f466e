package com.google.android.gms.cast.framework.media;

/** What an image is for and the size it is wanted in. */
public class ImageHints {
    private final int type;
    private final int widthInPixels;
    private final int heightInPixels;

    public ImageHints(int type, int widthInPixels, int heightInPixels) {
        this.type = type;
        this.widthInPixels = widthInPixels;
        this.heightInPixels = heightInPixels;
    }

    /** The width in pixels. */
    public int OooOOo0() {
        return widthInPixels;
    }

    /** The height in pixels. */
    public int OooOOOo() {
        return heightInPixels;
    }
}
