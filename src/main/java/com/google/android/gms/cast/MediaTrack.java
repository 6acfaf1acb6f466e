/*
 * Describes one track of a media item and writes it into a Parcel under numbers 2 to 10. A track
 * has an id, a type, a content id and type, a name, a language, a subtype, roles and custom JSON.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import java.util.List;
import org.json.JSONObject;

/** A text, audio or video track of a media item. */
public class MediaTrack extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MediaTrack> CREATOR = new o0000O00_2();

    private final long id;
    private final int type;
    private final String contentId;
    private final String contentType;
    private final String name;
    private final String language;
    private final int subtype;
    /**
     * Written with writeStringList under 9; no getter exposes the roles here.
     */
    private final List<String> roles;
    /**
     * Kept as a JSONObject and turned into text only when written, unlike the String JSON fields
     * of MediaInfo and MediaQueueItem.
     */
    private final JSONObject customData;

    public MediaTrack(long id, int type, String contentId, String contentType, String name, String language, int subtype, List<String> roles, JSONObject customData) {
        this.id = id;
        this.type = type;
        this.contentId = contentId;
        this.contentType = contentType;
        this.name = name;
        this.language = language;
        this.subtype = subtype;
        this.roles = roles;
        this.customData = customData;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getName() {
        return name;
    }

    public String getLanguage() {
        return language;
    }

    public int getSubtype() {
        return subtype;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeLong(parcel, 2, id);
        ParcelWriter.writeInt(parcel, 3, type);
        ParcelWriter.writeString(parcel, 4, contentId, false);
        ParcelWriter.writeString(parcel, 5, contentType, false);
        ParcelWriter.writeString(parcel, 6, name, false);
        ParcelWriter.writeString(parcel, 7, language, false);
        ParcelWriter.writeInt(parcel, 8, subtype);
        ParcelWriter.writeStringList(parcel, 9, roles, false);
        // A null object is written as null, not as the text "null". Otherwise toString() supplies
        // the JSON text.
        ParcelWriter.writeString(parcel, 10, customData == null ? null : customData.toString(), false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
