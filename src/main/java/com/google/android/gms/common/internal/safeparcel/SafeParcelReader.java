/*
 * Each creator in this code walks a parcel the same way. validateObjectHeader reads the object's
 * own header and returns its end position. A loop then reads each field header, switches on
 * getFieldId, and calls either the matching reader or skipUnknownField. Finally, ensureAtEnd
 * confirms that the loop stopped exactly at the end. Every reader first takes the payload size
 * from the header through readSize. Nullable readers return null for a size of 0, and
 * variable-length readers move to start + size after reading, so the next header is found however
 * many bytes the inner read consumed.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads the id-tagged fields that cast.parcel.ParcelWriter writes: each field starts with an int
 * holding the id in its low 16 bits and the byte size in its high 16 bits; 0xFFFF there means the
 * size follows as the next int. The whole object is one such field (id 20293).
 * The creators call each reader both under its readable name and under a short one.
 */
public final class SafeParcelReader {
    /**
     * The field id that every object header must carry; validateObjectHeader rejects any other.
     */
    private static final int OBJECT_HEADER = 20293;

    private SafeParcelReader() {
    }

    /** Reads a field header. */
    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int OooOoOO(Parcel parcel) {
        return readHeader(parcel);
    }

    /** The field id of a header. */
    public static int getFieldId(int header) {
        // Keeps the low 16 bits, so a header of 0x00040001 has id 1.
        return header & 0xFFFF;
    }

    public static int OooOo0(int header) {
        return getFieldId(header);
    }

    /** The payload size of the field whose header was just read. */
    public static int readSize(Parcel parcel, int header) {
        // If the high 16 bits are not all ones, they are the size: 0x00040001 gives 4 with no
        // further read. If they are 0xFFFF, the real size is the next int in the parcel, so the
        // read position moves four more bytes, and any position taken as a payload start must be
        // read after this call.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }

    /** Reads the object header and returns the position where the object's fields end. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        int size = readSize(parcel, header);
        // Taken after readSize, so the end is measured from the first byte of the payload, past
        // any extended size int.
        int start = parcel.dataPosition();
        if (getFieldId(header) != OBJECT_HEADER) {
            throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        // end < start catches an int overflow from a huge or negative size read as the extended
        // int; end beyond dataSize catches a size larger than the parcel holds.
        if (end < start || end > parcel.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    public static int Oooo0O0(Parcel parcel) {
        return validateObjectHeader(parcel);
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        // Jumps over the payload without reading it, so a field id that has no case in a creator
        // is passed over instead of failing the parse.
        parcel.setDataPosition(parcel.dataPosition() + readSize(parcel, header));
    }

    public static void Oooo0(Parcel parcel, int header) {
        skipUnknownField(parcel, header);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        // The creator loop stops once the position reaches or passes end, so a mismatch here means
        // the last field read beyond the object's declared size.
        if (parcel.dataPosition() != end) {
            throw new ParseException("Overread allowed size end=" + end, parcel);
        }
    }

    public static void OooOo00(Parcel parcel, int end) {
        ensureAtEnd(parcel, end);
    }

    /**
     * Used by the fixed-width readers: a size other than the type's width means the header and the
     * requested type disagree, and the value is not read.
     */
    private static void checkSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        if (size != expected) {
            throw new ParseException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }

    public static int readInt(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static int OooOoo(Parcel parcel, int header) {
        return readInt(parcel, header);
    }

    /** A boxed int: null where the writer wrote a null marker (size 0). */
    public static Integer OooOooO(Parcel parcel, int header) {
        // A size of 0 is the null marker; any other size must equal the int width of 4.
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        checkBoxed(parcel, size, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        checkSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static long OooOooo(Parcel parcel, int header) {
        return readLong(parcel, header);
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        // A boolean takes a whole 4-byte int, and any non-zero value reads as true.
        return parcel.readInt() != 0;
    }

    public static boolean OooOo0O(Parcel parcel, int header) {
        return readBoolean(parcel, header);
    }

    public static Boolean OooOo0o(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        checkBoxed(parcel, size, 4);
        return parcel.readInt() != 0;
    }

    public static float OooOoO(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        return parcel.readFloat();
    }

    public static double readDouble(Parcel parcel, int header) {
        checkSize(parcel, header, 8);
        return parcel.readDouble();
    }

    public static double OooOo(Parcel parcel, int header) {
        return readDouble(parcel, header);
    }

    public static Double OooOoO0(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        checkBoxed(parcel, size, 8);
        return parcel.readDouble();
    }

    private static void checkBoxed(Parcel parcel, int size, int expected) {
        if (size != expected) {
            throw new ParseException("Expected size " + expected + " got " + size, parcel);
        }
    }

    public static String createString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // start is taken after readSize, so it points at the payload; moving to start + size
        // afterwards skips any padding the string write left.
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static String OooOOOO(Parcel parcel, int header) {
        return createString(parcel, header);
    }

    public static String[] OooOOOo(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String[] value = parcel.createStringArray();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static ArrayList<String> createStringList(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<String> value = parcel.createStringArrayList();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static ArrayList<String> OooOOo0(Parcel parcel, int header) {
        return createStringList(parcel, header);
    }

    public static byte[] createByteArray(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        byte[] value = parcel.createByteArray();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static long[] createLongArray(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        long[] value = parcel.createLongArray();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static long[] OooOO0O(Parcel parcel, int header) {
        return createLongArray(parcel, header);
    }

    public static Bundle OooO0o(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle value = parcel.readBundle();
        parcel.setDataPosition(start + size);
        return value;
    }

    /**
     * Hands the parcel to the given creator at the payload start, then moves to start + size, so a
     * nested creator that reads more or fewer bytes than declared does not shift the outer loop.
     */
    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T extends Parcelable> T OooOOO(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return createParcelable(parcel, header, creator);
    }

    /** A list as ParcelWriter.writeParcelableList writes it: count, then 0 or length + item. */
    public static <T> ArrayList<T> createTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // The layout is an int count, then for each item an int length, where 0 stands for a null
        // entry. For example, a count of 2 with lengths 0 and 12 yields [null, item], and the
        // second item spans the 12 bytes after its length.
        int count = parcel.readInt();
        ArrayList<T> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            int length = parcel.readInt();
            if (length == 0) {
                list.add(null);
            } else {
                int itemStart = parcel.dataPosition();
                list.add(creator.createFromParcel(parcel));
                // Each item is bounded by its own length, in the same way createParcelable bounds
                // a whole field.
                parcel.setDataPosition(itemStart + length);
            }
        }
        // This final jump makes the field span exactly the size from its header, even if the item
        // lengths do not add up to it.
        parcel.setDataPosition(start + size);
        return list;
    }

    public static <T> ArrayList<T> OooOOoo(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return createTypedList(parcel, header, creator);
    }

    /** Thrown when a parcel does not hold what its header says. */
    public static class ParseException extends RuntimeException {
        /**
         * Adds the parcel's current position and total size to the message, to show where parsing
         * broke.
         */
        public ParseException(String message, Parcel parcel) {
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }
}
