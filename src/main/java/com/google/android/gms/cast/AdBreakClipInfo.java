/*
 * Holds one ad clip's id, title, duration in milliseconds, content URL, MIME type and
 * click-through URL, and carries them as a safe parcel. writeToParcel puts each field under its id
 * from 2 to 7, and the nested Creator reads those ids back, in any order, into a new instance.
 * Only the id, title and content URL have getters; the duration, MIME type and click-through URL
 * are reachable only through the parcel.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** A clip of an ad break: its id, title, duration and content. */
public class AdBreakClipInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AdBreakClipInfo> CREATOR = new Creator();

    private final String id;
    private final String title;
    private final long durationInMs;
    private final String contentUrl;
    private final String mimeType;
    private final String clickThroughUrl;

    public AdBreakClipInfo(String id, String title, long durationInMs, String contentUrl, String mimeType, String clickThroughUrl) {
        this.id = id;
        this.title = title;
        this.durationInMs = durationInMs;
        this.contentUrl = contentUrl;
        this.mimeType = mimeType;
        this.clickThroughUrl = clickThroughUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 2, id, false);
        ParcelWriter.writeString(parcel, 3, title, false);
        // The duration is written as a long, and the reader takes it back with readLong under the
        // same id 4.
        ParcelWriter.writeLong(parcel, 4, durationInMs);
        ParcelWriter.writeString(parcel, 5, contentUrl, false);
        ParcelWriter.writeString(parcel, 6, mimeType, false);
        ParcelWriter.writeString(parcel, 7, clickThroughUrl, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    private static final class Creator implements Parcelable.Creator<AdBreakClipInfo> {
        @Override
        public AdBreakClipInfo createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String id = null;
            String title = null;
            // Starts at 0, so a parcel without field 4 gives a clip of zero duration, while
            // missing string fields stay null.
            long durationInMs = 0;
            String contentUrl = null;
            String mimeType = null;
            String clickThroughUrl = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2 -> id = SafeParcelReader.createString(parcel, header);
                    case 3 -> title = SafeParcelReader.createString(parcel, header);
                    case 4 -> durationInMs = SafeParcelReader.readLong(parcel, header);
                    case 5 -> contentUrl = SafeParcelReader.createString(parcel, header);
                    case 6 -> mimeType = SafeParcelReader.createString(parcel, header);
                    case 7 -> clickThroughUrl = SafeParcelReader.createString(parcel, header);
                    // Ids other than 2 to 7 are skipped, so a parcel with extra fields can still
                    // be read.
                    default -> SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new AdBreakClipInfo(id, title, durationInMs, contentUrl, mimeType, clickThroughUrl);
        }

        @Override
        public AdBreakClipInfo[] newArray(int size) {
            return new AdBreakClipInfo[size];
        }
    }
}
