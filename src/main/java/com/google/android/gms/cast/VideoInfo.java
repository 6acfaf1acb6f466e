/*
 * Holds a video's width, height and HDR type, and writes all three into a safe parcel under field
 * ids 2 to 4. Only width and height have getters.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** The size and HDR type of a video. */
public class VideoInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<VideoInfo> CREATOR = new o0000O_2();

    private final int width;
    private final int height;
    private final int hdrType;

    public VideoInfo(int width, int height, int hdrType) {
        this.width = width;
        this.height = height;
        this.hdrType = hdrType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 2, width);
        ParcelWriter.writeInt(parcel, 3, height);
        // hdrType has no getter, so this parcel write is its only use here.
        ParcelWriter.writeInt(parcel, 4, hdrType);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
