/*
 * Rebuilds a zbu from a safe-parcel: it reads field headers until the header's end position, keeps
 * field 1 as a Credential, skips the rest, then checks the end.
 */
package auth.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.auth_api.zbu;

public final class CredentialResponseCreator implements Parcelable.Creator {

   @Override
   public final Object createFromParcel(Parcel source) {
      // Used as the absolute position where this object's data ends.
      int length = SafeParcelReader.validateObjectHeader(source);

      Credential Credential = null;

      while(source.dataPosition() < length) {
         int size = SafeParcelReader.readHeader(source);

         switch(SafeParcelReader.getFieldId(size)) {
            case 1:
               // If field 1 appears more than once, the last copy wins; if it never appears, zbu
               // gets null.
               Credential = SafeParcelReader.createParcelable(source, size, Credential.CREATOR);
               break;

            default:
               // Unknown ids are stepped over by their stored length, so extra fields do not stop
               // parsing.
               SafeParcelReader.skipUnknownField(source, size);
         }
      }

      SafeParcelReader.ensureAtEnd(source, length);

      return new zbu(Credential);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zbu[size];
   }

}
