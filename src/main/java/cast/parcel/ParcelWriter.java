/*
 * Writes fields into an Android Parcel, each preceded by an int header whose low 16 bits hold the
 * field id. Fixed-width values put their byte size in the high 16 bits. Variable-length values set
 * those bits all to one, write a zero size placeholder and the data, then seek back to patch in
 * the real length. Nullable writers either emit a size-0 header or skip the field, as writeNull
 * chooses. A whole object is framed by pairing beginObjectHeader with finishObjectHeader around
 * its field writes.
 */
package cast.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class ParcelWriter {
    public static void writeBoolean(@NonNull Parcel parcel, int id, boolean value) {
        // A boolean is stored as a 4-byte int, 1 or 0.
        writeHeader(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeBooleanObject(@NonNull Parcel parcel, int id, @NonNull Boolean bool, boolean writeNull) {
        // With writeNull true, a null value still leaves a header with size 0, so a reader sees
        // the field as present but empty; with false the field is omitted entirely. Every nullable
        // writer below follows the same rule.
        if (bool == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }
        writeHeader(parcel, id, 4);
        parcel.writeInt(bool.booleanValue() ? 1 : 0);
    }


    private static void writeHeader(Parcel parcel, int id, int size) {
        // Example: id 3 with size 4 gives 3 | (4 << 16) = 262147. The id must fit in 16 bits,
        // since any higher bits would overlap the size.
        parcel.writeInt(id | (size << 16));
    }

    public static void writeDouble(@NonNull Parcel parcel, int id, double d) {
        // A double always occupies 8 bytes, so the size is fixed in the header.
        writeHeader(parcel, id, 8);
        parcel.writeDouble(d);
    }

    public static void writeDoubleObject(@NonNull Parcel parcel, int id, @NonNull Double d, boolean writeNull) {
        if (d == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }
        writeHeader(parcel, id, 8);
        parcel.writeDouble(d.doubleValue());
    }

    public static void writeLong(@NonNull Parcel parcel, int id, long value) {
        writeHeader(parcel, id, 8);
        parcel.writeLong(value);
    }

    public static void writeLongObject(@NonNull Parcel parcel, int id, @NonNull Long l, boolean writeNull) {
        if (l == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }
        writeHeader(parcel, id, 8);
        parcel.writeLong(l.longValue());
    }

    public static void writeFloat(@NonNull Parcel parcel, int id, float f) {
        writeHeader(parcel, id, 4);
        parcel.writeFloat(f);
    }

    // Writes a header with a size placeholder and returns the position where the payload starts
    private static int beginVariableHeader(Parcel parcel, int id) {
        // -65536 is 0xFFFF0000, so the high half is all ones, which tells a reader the real size
        // follows in the next int; the id stays in the low half.
        parcel.writeInt(id | -65536);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Fills in the size placeholder written by beginVariableHeader
    private static void finishVariableHeader(Parcel parcel, int start) {
        int dataPosition = parcel.dataPosition();
        // start - 4 is the placeholder int. With start 108 and the current position 120, it stores
        // 12 there, then moves back to 120 so later writes append after the data.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(dataPosition - start);
        parcel.setDataPosition(dataPosition);
    }

    public static void writeByteArray(@NonNull Parcel parcel, int id, @NonNull byte[] bytes, boolean writeNull) {
        if (bytes == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }
        int start = beginVariableHeader(parcel, id);
        parcel.writeByteArray(bytes);
        finishVariableHeader(parcel, start);
    }

    public static void writeInt(@NonNull Parcel parcel, int id, int value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeIntegerObject(@NonNull Parcel parcel, int id, @NonNull Integer num, boolean writeNull) {
        if (num == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }
        writeHeader(parcel, id, 4);
        parcel.writeInt(num.intValue());
    }

    public static void writeBundle(@NonNull Parcel parcel, int id, @NonNull Bundle bundle, boolean writeNull) {
        if (bundle == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }
        int start = beginVariableHeader(parcel, id);
        parcel.writeBundle(bundle);
        finishVariableHeader(parcel, start);
    }

    public static void writeIntArray(@NonNull Parcel parcel, int id, @NonNull int[] values, boolean writeNull) {
        if (values == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }
        int start = beginVariableHeader(parcel, id);
        parcel.writeIntArray(values);
        finishVariableHeader(parcel, start);
    }

    public static void writeLongArray(@NonNull Parcel parcel, int id, @NonNull long[] values, boolean writeNull) {
        if (values == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }
        int start = beginVariableHeader(parcel, id);
        parcel.writeLongArray(values);
        finishVariableHeader(parcel, start);
    }

    public static void writeShort(@NonNull Parcel parcel, int id, short s) {
        writeHeader(parcel, id, 4);
        // A short is widened and written as a full 4-byte int, so its header size is 4, not 2.
        parcel.writeInt(s);
    }

    public static void writeBinder(@NonNull Parcel parcel, int id, @NonNull IBinder binder, boolean writeNull) {
        if (binder == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }
        int start = beginVariableHeader(parcel, id);
        parcel.writeStrongBinder(binder);
        finishVariableHeader(parcel, start);
    }

    public static void writeParcel(@NonNull Parcel parcel, int id, @NonNull Parcel source, boolean writeNull) {
        if (source == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }
        int start = beginVariableHeader(parcel, id);
        // Copies every byte of source, from offset 0 to its dataSize, regardless of where source's
        // own position is.
        parcel.appendFrom(source, 0, source.dataSize());
        finishVariableHeader(parcel, start);
    }



    public static void writeParcelable(@NonNull Parcel parcel, int id, @NonNull Parcelable parcelable, int flags, boolean writeNull) {
        if (parcelable == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }
        int start = beginVariableHeader(parcel, id);
        // flags go unchanged to the parcelable's own writeToParcel, whose byte count becomes the
        // field size.
        parcelable.writeToParcel(parcel, flags);
        finishVariableHeader(parcel, start);
    }

    public static void writeString(@NonNull Parcel parcel, int id, @NonNull String str, boolean writeNull) {
        if (str == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }
        int start = beginVariableHeader(parcel, id);
        parcel.writeString(str);
        finishVariableHeader(parcel, start);
    }

    public static void writeStringArray(@NonNull Parcel parcel, int id, @NonNull String[] strings, boolean writeNull) {
        if (strings == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }
        int start = beginVariableHeader(parcel, id);
        parcel.writeStringArray(strings);
        finishVariableHeader(parcel, start);
    }

    public static void writeStringList(@NonNull Parcel parcel, int id, @NonNull List<String> list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }
        int start = beginVariableHeader(parcel, id);
        parcel.writeStringList(list);
        finishVariableHeader(parcel, start);
    }

    public static <T extends Parcelable> void writeParcelableArray(@NonNull Parcel parcel, int id, @NonNull T[] items, int flags, boolean writeNull) {
        if (items == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }
        int start = beginVariableHeader(parcel, id);
        int length = items.length;
        // The element count comes first inside the framed block; each element then begins with an
        // int that is 0 for a null entry.
        parcel.writeInt(length);
        for (int index = 0; index < length; index++) {
            T item = items[index];
            if (item == null) {
                parcel.writeInt(0);
            } else {
                writeNestedParcelable(parcel, item, flags);
            }
        }
        finishVariableHeader(parcel, start);
    }

    // Writes a presence marker, then the parcelable, then back-fills the marker with the written size
    private static <T extends Parcelable> void writeNestedParcelable(Parcel parcel, T item, int flags) {
        int dataPosition = parcel.dataPosition();
        // 1 is only a placeholder; it is overwritten below with the item's byte length, which a
        // reader can use to skip the item.
        parcel.writeInt(1);
        int startPosition = parcel.dataPosition();
        item.writeToParcel(parcel, flags);
        int endPosition = parcel.dataPosition();
        parcel.setDataPosition(dataPosition);
        // Example: marker at 200 and item data from 204 to 236 put 32 at 200, then the position
        // returns to 236.
        parcel.writeInt(endPosition - startPosition);
        parcel.setDataPosition(endPosition);
    }

    public static int beginObjectHeader(@NonNull Parcel parcel) {
        // Uses a fixed id for the outer header. The returned start must be passed to
        // finishObjectHeader after all fields are written, or the size placeholder stays 0.
        return beginVariableHeader(parcel, 20293);
    }

    public static void finishObjectHeader(@NonNull Parcel parcel, int start) {
        finishVariableHeader(parcel, start);
    }

    public static <T extends Parcelable> void writeParcelableList(@NonNull Parcel parcel, int id, @NonNull List<T> list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }
        int start = beginVariableHeader(parcel, id);
        int size = list.size();
        parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            T item = list.get(index);
            if (item == null) {
                parcel.writeInt(0);
            } else {
                // List items always get flags 0, unlike writeParcelableArray, which passes the
                // caller's flags.
                writeNestedParcelable(parcel, item, 0);
            }
        }
        finishVariableHeader(parcel, start);
    }


}
