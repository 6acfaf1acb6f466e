/*
 * A Parcelable credential record in the SafeParcelable layout. writeToParcel opens an object
 * header, writes four strings tagged with field ids 1, 2, 5 and 6, then closes the header. Creator
 * reads fields back by id until the header's end. The ids, not the write order, bind each value,
 * so writer and reader must use the same numbers.
 */
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** A saved credential: the account id, its name, password and account type. */
public class Credential extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Credential> CREATOR = new Creator();

    private final String id;
    private final String name;
    private final String password;
    private final String accountType;

    public Credential(String id, String name, String password, String accountType) {
        this.id = id;
        this.name = name;
        this.password = password;
        this.accountType = accountType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The returned start position is kept so that finishObjectHeader closes this same header
        // once every field has been written.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, id, false);
        ParcelWriter.writeString(parcel, 2, name, false);
        ParcelWriter.writeString(parcel, 5, password, false);
        ParcelWriter.writeString(parcel, 6, accountType, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    private static final class Creator implements Parcelable.Creator<Credential> {
        @Override
        public Credential createFromParcel(Parcel parcel) {
            // end is the parcel position where this object's fields stop, and the read loop below
            // runs up to it.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String id = null;
            String name = null;
            String password = null;
            String accountType = null;
            // Fields may arrive in any order because each header carries its own id. Ids other
            // than 1, 2, 5 and 6, such as 3 or 4, go through skipUnknownField.
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1 -> id = SafeParcelReader.createString(parcel, header);
                    case 2 -> name = SafeParcelReader.createString(parcel, header);
                    case 5 -> password = SafeParcelReader.createString(parcel, header);
                    case 6 -> accountType = SafeParcelReader.createString(parcel, header);
                    default -> SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            // Any of the four fields absent from the parcel stays null in the new Credential.
            return new Credential(id, name, password, accountType);
        }

        @Override
        public Credential[] newArray(int size) {
            return new Credential[size];
        }
    }
}
