/*
 * Reads a zzw from a safe-parcel holding a single boolean at field id 1, skipping any other id,
 * and checks that parsing ends at the header's end position.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzw;

public final class BooleanExtensionCreator implements Parcelable.Creator {

   @Override
   public final Object createFromParcel(Parcel source) {
      int length = SafeParcelReader.validateObjectHeader(source);

      // Stays false when field 1 is absent.
      boolean value = false;

      while(source.dataPosition() < length) {
         int size = SafeParcelReader.readHeader(source);

         switch(SafeParcelReader.getFieldId(size)) {
            case 1:
               // A repeated field 1 replaces the earlier value.
               value = SafeParcelReader.readBoolean(source, size);
               break;

            default:
               SafeParcelReader.skipUnknownField(source, size);
         }
      }

      // Checks that reading stopped exactly at the end position given by the header.
      SafeParcelReader.ensureAtEnd(source, length);
      return new zzw(value);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzw[size];
   }

}
