/*
 * Writes booleans to a parcel as int 1 or 0 and reads them back, counting any non-zero int as
 * true.
 */
package app.flags;

import android.os.Parcel;

public final class ParcelUtils {
    private static final ClassLoader classLoader = ParcelUtils.class.getClassLoader();

    private ParcelUtils() { }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
        return;
    }

    public static boolean readBoolean(Parcel parcel) {
        return (parcel.readInt() != 0);
    }
}
