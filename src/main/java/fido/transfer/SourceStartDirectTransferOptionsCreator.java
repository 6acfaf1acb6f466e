/*
 * Rebuilds SourceStartDirectTransferOptions from a SafeParcel-encoded parcel. Each field is
 * matched by its id, and missing fields keep their defaults.
 */
package fido.transfer;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.sourcedevice.SourceStartDirectTransferOptions;

import java.util.ArrayList;

public final class SourceStartDirectTransferOptionsCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.Oooo0O0(parcel);
    ArrayList accounts = null;
    String stringField = null;
    int intField = 0;
    boolean boolField = false;
    boolean secondBoolField = false;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.OooOoOO(parcel);
      // Ids 1 to 5 fill the int, the first boolean, the Account list, the second boolean and the
      // string. Field order in the parcel does not matter, and a repeated id overwrites the
      // earlier value.
      switch (SafeParcelReader.OooOo0(header)) {
        case 1:
          intField = SafeParcelReader.OooOoo(parcel, header);
          break;
        case 2:
          boolField = SafeParcelReader.OooOo0O(parcel, header);
          break;
        case 3:
          accounts = SafeParcelReader.OooOOoo(parcel, header, Account.CREATOR);
          break;
        case 4:
          secondBoolField = SafeParcelReader.OooOo0O(parcel, header);
          break;
        case 5:
          stringField = SafeParcelReader.OooOOOO(parcel, header);
          break;
        default:
          // Unknown ids are passed to Oooo0 and not stored.
          SafeParcelReader.Oooo0(parcel, header);
          break;
      }
    }
    SafeParcelReader.OooOo00(parcel, end);
    // Arguments follow field ids 1 to 5. For example, a parcel that holds only field 5 = "x" gives
    // (0, false, null, false, "x").
    return new SourceStartDirectTransferOptions(intField, boolField, accounts, secondBoolField, stringField);
  }

  @Override
  public final Object[] newArray(int i) {
    return new SourceStartDirectTransferOptions[i];
  }
}
