/*
 * An immutable value naming a web image by URL, with a width and height that default to 0. It
 * crosses processes in the SafeParcelable layout. writeToParcel writes a header, a version field
 * and the URL, width and height under field ids 2 to 4, and CREATOR reads them back by id.
 */
package com.google.android.gms.common.images;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import cast.parcel.ParcelWriter;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** An image on the web: its URL and, where known, its size. */
public final class WebImage extends AbstractSafeParcelable {
    public static final Parcelable.Creator<WebImage> CREATOR = new Parcelable.Creator<WebImage>() {
        @Override
        public WebImage createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            Uri url = null;
            int width = 0;
            // Fields missing from the parcel keep these defaults. A parcel without field 2 leaves
            // url null, which the constructor rejects with IllegalArgumentException.
            int height = 0;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2 -> url = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    case 3 -> width = SafeParcelReader.readInt(parcel, header);
                    case 4 -> height = SafeParcelReader.readInt(parcel, header);
                    // Unknown ids are skipped, including the version field 1, so parcels carrying
                    // extra fields still read.
                    default -> SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new WebImage(url, width, height);
        }

        @Override
        public WebImage[] newArray(int size) {
            return new WebImage[size];
        }
    };

    private final Uri url;
    private final int width;
    private final int height;

    public WebImage(Uri url, int width, int height) {
        if (url == null) {
            throw new IllegalArgumentException("url cannot be null");
        }
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("width and height must not be negative");
        }
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public WebImage(Uri url) {
        this(url, 0, 0);
    }

    public Uri getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof WebImage)) {
            return false;
        }
        WebImage other = (WebImage) obj;
        // Equality covers all three fields. url is never null after construction, so this call
        // cannot hit a null receiver.
        return url.equals(other.url) && width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(url, width, height);
    }

    @Override
    public String toString() {
        // For example, a 640 by 480 image gives "Image 640x480 " followed by the URL.
        return "Image " + width + "x" + height + " " + url;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, 1);
        ParcelWriter.writeParcelable(parcel, 2, url, flags, false);
        ParcelWriter.writeInt(parcel, 3, width);
        ParcelWriter.writeInt(parcel, 4, height);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
