/*
 * Reads a FidoAppIdExtension from a safe-parcel whose only known field is the app id string at id
 * 2; every other id, including 1, is skipped.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;

public final class FidoAppIdExtensionCreator implements Parcelable.Creator {

   @Override
   public final Object createFromParcel(Parcel source) {
      int length = SafeParcelReader.validateObjectHeader(source);

      // Stays null if field 2 never appears, and that null is passed to the FidoAppIdExtension
      // constructor.
      String appid = null;

      while(source.dataPosition() < length) {
         int size = SafeParcelReader.readHeader(source);

         switch(SafeParcelReader.getFieldId(size)) {
            case 2:
               appid = SafeParcelReader.createString(source, size);
               break;

            default:
               SafeParcelReader.skipUnknownField(source, size);
         }
      }

      // Checks that reading stopped exactly at the end position from the header.
      SafeParcelReader.ensureAtEnd(source, length);
      return new FidoAppIdExtension(appid);
   }

   @Override
   public final Object[] newArray(int size) {
      // Returns an array of nulls of the requested size, as Parcelable.Creator needs for typed
      // arrays.
      return new FidoAppIdExtension[size];
   }

}
