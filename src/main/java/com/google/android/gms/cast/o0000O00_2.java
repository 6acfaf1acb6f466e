/*
 * Rebuilds a MediaTrack from a parcel: fields 2 to 10 fill a long id, two ints, four strings, a
 * string list and one more string, and that last string is passed through ErrorTypeParser.parse
 * before the constructor runs.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import app.cast.ErrorTypeParser;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class o0000O00_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // first is the end bound of the read, not a header; the loop and OooOo00 both use it.
        int first = SafeParcelReader.Oooo0O0(in);
        long trackId = 0L;
        String source = null;
        String mimeType = null;
        String name = null;
        String language = null;
        ArrayList<String> tags = null;
        String json = null;
        int trackType = 0;
        int subtype = 0;
        while (in.dataPosition() < first) {
            int n = SafeParcelReader.OooOoOO(in);
            switch (SafeParcelReader.OooOo0(n)) {
                case 2:
                    trackId = SafeParcelReader.OooOooo(in, n);
                    // Each break ends its case; without one, control falls into the next case and
                    // runs a second read for the same header.
                    break;
                case 3:
                    trackType = SafeParcelReader.OooOoo(in, n);
                    break;
                case 4:
                    source = SafeParcelReader.OooOOOO(in, n);
                    break;
                case 5:
                    mimeType = SafeParcelReader.OooOOOO(in, n);
                    break;
                case 6:
                    name = SafeParcelReader.OooOOOO(in, n);
                    break;
                case 7:
                    language = SafeParcelReader.OooOOOO(in, n);
                    break;
                case 8:
                    subtype = SafeParcelReader.OooOoo(in, n);
                    break;
                case 9:
                    // Field 9 is read with OooOOo0 into a list; it stays null when absent.
                    tags = SafeParcelReader.OooOOo0(in, n);
                    break;
                case 10:
                    json = SafeParcelReader.OooOOOO(in, n);
                    break;
                default:
                    SafeParcelReader.Oooo0(in, n);
                    break;
            }
        }

        SafeParcelReader.OooOo00(in, first);
        // If field 10 never arrives, ErrorTypeParser.parse receives null.
        return new MediaTrack(trackId, trackType, source, mimeType, name, language, subtype, tags, ErrorTypeParser.parse(json));
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaTrack[size];
    }
}
