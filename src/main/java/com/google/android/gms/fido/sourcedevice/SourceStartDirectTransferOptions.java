/*
 * Carries the settings for starting a transfer from this device: an int, two booleans, a list of
 * Account objects and a string. writeToParcel writes them into one headed parcel object under ids
 * 1 to 5, in declaration order, with the accounts written as a list of parcelables.
 */
package com.google.android.gms.fido.sourcedevice;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import fido.transfer.SourceStartDirectTransferOptionsCreator;
import java.util.List;

/** The options of starting a direct transfer of accounts from this device. */
public class SourceStartDirectTransferOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SourceStartDirectTransferOptions> CREATOR = new SourceStartDirectTransferOptionsCreator();

    private final int intField;
    private final boolean boolField;
    private final List<android.accounts.Account> accounts;
    private final boolean secondBoolField;
    private final String stringField;

    public SourceStartDirectTransferOptions(int intField, boolean boolField, List<android.accounts.Account> accounts, boolean secondBoolField, String stringField) {
        this.intField = intField;
        this.boolField = boolField;
        this.accounts = accounts;
        this.secondBoolField = secondBoolField;
        this.stringField = stringField;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // Readers built like the Creator classes in this codebase switch on the id, so these
        // numbers matter more than the order of the calls.
        ParcelWriter.writeInt(parcel, 1, intField);
        ParcelWriter.writeBoolean(parcel, 2, boolField);
        // The whole account list goes under the single id 3, and each Account is written inside it
        // as a nested parcelable.
        ParcelWriter.writeParcelableList(parcel, 3, accounts, false);
        ParcelWriter.writeBoolean(parcel, 4, secondBoolField);
        ParcelWriter.writeString(parcel, 5, stringField, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
