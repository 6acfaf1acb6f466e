/*
 * Rebuilds a SourceDirectTransferResult from a SafeParcel-encoded parcel by reading field headers
 * up to the end position.
 */
package fido.transfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.sourcedevice.SourceDirectTransferResult;

public final class SourceDirectTransferResultCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.Oooo0O0(parcel);
    Status status = null;
    int value = 0;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.OooOoOO(parcel);
      int fieldId = SafeParcelReader.OooOo0(header);
      // Field 1 is the Status and field 2 is an int read with OooOoo. Other ids are passed to
      // Oooo0 and not stored.
      if (fieldId == 1) {
        status = SafeParcelReader.OooOOO(parcel, header, Status.CREATOR);
      } else if (fieldId != 2) {
        SafeParcelReader.Oooo0(parcel, header);
      } else {
        value = SafeParcelReader.OooOoo(parcel, header);
      }
    }
    SafeParcelReader.OooOo00(parcel, end);
    // Missing fields default to a null status and 0. For example, a parcel that holds only field 2
    // = 7 gives (null, 7).
    return new SourceDirectTransferResult(status, value);
  }

  @Override
  public final Object[] newArray(int i) {
    return new SourceDirectTransferResult[i];
  }
}
