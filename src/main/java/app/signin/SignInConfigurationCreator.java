/*
 * Rebuilds a SignInConfiguration from a SafeParcel-encoded parcel. It reads field headers up to
 * the end position obtained at the start.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInConfigurationCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.Oooo0O0(parcel);
    String consumerPackage = null;
    GoogleSignInOptions googleSignInOptions = null;
    // Fields may arrive in any order. Field 2 is the consumer package and field 5 is the options,
    // and if a field repeats, the later value overwrites the earlier one. Other ids are passed to
    // SafeParcelReader.Oooo0 and not stored.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.OooOoOO(parcel);
      int fieldId = SafeParcelReader.OooOo0(header);
      if (fieldId == 2) {
        consumerPackage = SafeParcelReader.OooOOOO(parcel, header);
      } else if (fieldId != 5) {
        SafeParcelReader.Oooo0(parcel, header);
      } else {
        googleSignInOptions = SafeParcelReader.OooOOO(parcel, header, GoogleSignInOptions.CREATOR);
      }
    }
    SafeParcelReader.OooOo00(parcel, end);
    // A field that is missing from the parcel stays null.
    return new SignInConfiguration(consumerPackage, googleSignInOptions);
  }

  @Override
  public final Object[] newArray(int i) {
    return new SignInConfiguration[i];
  }
}
