/*
 * Holds the settings that style text tracks: font scale, colours, edge and window shape, font
 * family and style, plus custom data kept as raw JSON text. The values are set once in the
 * constructor, and writeToParcel writes them in constructor order under field ids 2 through 13.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** How text tracks are drawn. */
public class TextTrackStyle extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TextTrackStyle> CREATOR = new o0000O0O_2();

    /**
     * The only float among the settings, so it is written with writeFloat while the other numbers
     * use writeInt.
     */
    private final float fontScale;
    private final int foregroundColor;
    private final int backgroundColor;
    private final int edgeType;
    private final int edgeColor;
    private final int windowColor;
    private final int windowType;
    private final int windowCornerRadius;
    private final String fontFamily;
    private final int fontStyle;
    private final int fontGenericFamily;
    /**
     * Kept as a string, not parsed JSON, so it is written as-is under field id 13.
     */
    private final String customDataJson;

    public TextTrackStyle(float fontScale, int foregroundColor, int backgroundColor, int edgeType, int edgeColor, int windowColor, int windowType, int windowCornerRadius, String fontFamily, int fontStyle, int fontGenericFamily, String customDataJson) {
        this.fontScale = fontScale;
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.edgeType = edgeType;
        this.edgeColor = edgeColor;
        this.windowColor = windowColor;
        this.windowType = windowType;
        this.windowCornerRadius = windowCornerRadius;
        this.fontFamily = fontFamily;
        this.fontStyle = fontStyle;
        this.fontGenericFamily = fontGenericFamily;
        this.customDataJson = customDataJson;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // start marks where this object begins in the parcel; the same value must be handed to
        // finishObjectHeader to close the object.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeFloat(parcel, 2, fontScale);
        ParcelWriter.writeInt(parcel, 3, foregroundColor);
        ParcelWriter.writeInt(parcel, 4, backgroundColor);
        ParcelWriter.writeInt(parcel, 5, edgeType);
        ParcelWriter.writeInt(parcel, 6, edgeColor);
        ParcelWriter.writeInt(parcel, 7, windowColor);
        ParcelWriter.writeInt(parcel, 8, windowType);
        ParcelWriter.writeInt(parcel, 9, windowCornerRadius);
        // The two strings sit at ids 10 and 13, between the int fields, so a reader must match by
        // id rather than by type order.
        ParcelWriter.writeString(parcel, 10, fontFamily, false);
        ParcelWriter.writeInt(parcel, 11, fontStyle);
        ParcelWriter.writeInt(parcel, 12, fontGenericFamily);
        ParcelWriter.writeString(parcel, 13, customDataJson, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
