/*
 * Reads a zzy from a safe-parcel holding one long at field id 1, skipping other ids and checking
 * that parsing ends at the header's end position.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzy;

public final class LongExtensionCreator implements Parcelable.Creator {

   @Override
   public final Object createFromParcel(Parcel source) {
      int length = SafeParcelReader.validateObjectHeader(source);

      // Stays 0 when field 1 is absent, so a missing field and a stored zero look the same.
      long value = 0L;

      while(source.dataPosition() < length) {
         int size = SafeParcelReader.readHeader(source);

         switch(SafeParcelReader.getFieldId(size)) {
            case 1:
               // A repeated field 1 replaces the earlier value.
               value = SafeParcelReader.readLong(source, size);
               break;

            default:
               SafeParcelReader.skipUnknownField(source, size);
         }
      }

      // Checks that reading stopped exactly at the end position from the header.
      SafeParcelReader.ensureAtEnd(source, length);
      return new zzy(value);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzy[size];
   }

}
