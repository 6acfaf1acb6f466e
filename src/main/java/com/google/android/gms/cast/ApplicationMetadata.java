/*
 * Describes a receiver application by its id, name, images, supported namespaces, the identifier
 * and launch URL of its sender app, an icon URL and an application type. Only the id, name and
 * images have getters; the rest travels only in the safe parcel written by writeToParcel. The
 * lists are kept as passed in, so the getters return those same list objects.
 */
package com.google.android.gms.cast;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import java.util.List;

/** A receiver application: its id, name, images and namespaces. */
public class ApplicationMetadata extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ApplicationMetadata> CREATOR = new o0000oo_2();

    private final String applicationId;
    private final String name;
    private final List<com.google.android.gms.common.images.WebImage> images;
    private final List<String> supportedNamespaces;
    private final String senderAppIdentifier;
    private final Uri senderAppLaunchUrl;
    private final String iconUrl;
    private final String applicationType;

    public ApplicationMetadata(String applicationId, String name, List<com.google.android.gms.common.images.WebImage> images, List<String> supportedNamespaces, String senderAppIdentifier, Uri senderAppLaunchUrl, String iconUrl, String applicationType) {
        this.applicationId = applicationId;
        this.name = name;
        this.images = images;
        this.supportedNamespaces = supportedNamespaces;
        this.senderAppIdentifier = senderAppIdentifier;
        this.senderAppLaunchUrl = senderAppLaunchUrl;
        this.iconUrl = iconUrl;
        this.applicationType = applicationType;
    }

    /** The application id. */
    public String OooOOOo() {
        return applicationId;
    }

    public String getName() {
        return name;
    }

    public List<com.google.android.gms.common.images.WebImage> getImages() {
        return images;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 2, applicationId, false);
        ParcelWriter.writeString(parcel, 3, name, false);
        // Images go as a list of parcelables under id 4 and namespaces as a string list under id
        // 5.
        ParcelWriter.writeParcelableList(parcel, 4, images, false);
        ParcelWriter.writeStringList(parcel, 5, supportedNamespaces, false);
        ParcelWriter.writeString(parcel, 6, senderAppIdentifier, false);
        // The launch Uri is written as a nested parcelable under id 7, passing on the flags; ids 2
        // to 9 in constructor order are the layout a reader must match.
        ParcelWriter.writeParcelable(parcel, 7, senderAppLaunchUrl, flags, false);
        ParcelWriter.writeString(parcel, 8, iconUrl, false);
        ParcelWriter.writeString(parcel, 9, applicationType, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
