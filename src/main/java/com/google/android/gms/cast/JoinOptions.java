/*
 * A parcelable value holding one connection type. It is compared and hashed by that int alone, and
 * written as safe-parcel field 2, which JoinOptionsCreator reads back.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import cast.parcel.ParcelWriter;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class JoinOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<JoinOptions> CREATOR = new JoinOptionsCreator();
    private final int connectionType;

    /**
     * The default type is 0, which toString shows as STRONG.
     */
    public JoinOptions() {
        this.connectionType = 0;
    }

    /**
     * Package-private; JoinOptionsCreator builds instances here from the decoded field.
     */
    JoinOptions(int i) {
        this.connectionType = i;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof JoinOptions)) {
            return false;
        }
        JoinOptions option = (JoinOptions) obj;
        return this.connectionType == option.connectionType;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(Integer.valueOf(this.connectionType));
    }

    @Override
    public final String toString() {
        String str;
        int i = this.connectionType;
        // 0 is a strong connection, 2 an invisible one
        if (i == 0) {
            str = "STRONG";
        } else if (i != 2) {
            str = "UNKNOWN";
        } else {
            str = "INVISIBLE";
        }
        return String.format("joinOptions(connectionType=%s)", new Object[]{str});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 2, this.connectionType);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
