/*
 * Stores a channel id as an int kind and a string, and writes them under ids 2 and 3. The nested
 * Creator reads them back by looping over field headers until the object's end, assigning each
 * field by its id and skipping any other id. Fields may therefore arrive in any order.
 */
package com.google.android.gms.fido.u2f.api.common;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** The TLS channel id of a U2F request: its kind and value. */
public class ChannelIdValue extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ChannelIdValue> CREATOR = new Creator();

    private final int type;
    private final String stringValue;

    public ChannelIdValue(int type, String stringValue) {
        this.type = type;
        this.stringValue = stringValue;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // Ids start at 2, not 1, and the Creator's switch uses the same 2 and 3, so both sides
        // must change together.
        ParcelWriter.writeInt(parcel, 2, type);
        ParcelWriter.writeString(parcel, 3, stringValue, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    private static final class Creator implements Parcelable.Creator<ChannelIdValue> {
        @Override
        public ChannelIdValue createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // A field missing from the parcel keeps its default, so a parcel that holds only id 3
            // gives type 0.
            int type = 0;
            String stringValue = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2 -> type = SafeParcelReader.readInt(parcel, header);
                    case 3 -> stringValue = SafeParcelReader.createString(parcel, header);
                    default -> SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Throws unless reading stopped exactly at end, so a field that overran the object
            // fails here.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ChannelIdValue(type, stringValue);
        }

        @Override
        public ChannelIdValue[] newArray(int size) {
            return new ChannelIdValue[size];
        }
    }
}
