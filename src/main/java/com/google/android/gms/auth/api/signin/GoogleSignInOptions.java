/*
 * Describes a sign-in request by its scopes, server client id and log session id, built through
 * the nested builder OooO00o_2, which gathers scopes without duplicates and copies them into each
 * new instance. Like the account, it goes to JSON with Oooo and back with Oooo00o, but that JSON
 * holds only the scopes and the server client id, so the log session id does not survive the round
 * trip. writeToParcel and the Creator carry all three fields under ids 2 to 4.
 */
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** What a sign-in asks for: the scopes, the server client id and the session id of its log. */
public class GoogleSignInOptions extends AbstractSafeParcelable implements com.google.android.gms.common.api.OooO00o_2.OooO0o_2 {
    public static final Parcelable.Creator<GoogleSignInOptions> CREATOR = new Creator();

    /**
     * Null only when a parcel lacks field 2; Oooo iterates it without a check, so it needs a list
     * there.
     */
    private final List<Scope> scopes;
    private final String serverClientId;
    private final String logSessionId;

    public GoogleSignInOptions(List<Scope> scopes, String serverClientId, String logSessionId) {
        this.scopes = scopes;
        this.serverClientId = serverClientId;
        this.logSessionId = logSessionId;
    }

    /** The default sign-in: the profile scope only. */
    public static final GoogleSignInOptions OooOo0O = new OooO00o_2().OooO0Oo(new Scope("profile")).OooO00o();

    /** The options as JSON, as kept in the sign-in store. */
    public String Oooo() {
        JSONObject json = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (Scope scope : scopes) {
                // Each scope is stored as the string OooOOOo returns, and Oooo00o rebuilds a Scope
                // from that same string.
                array.put(scope.OooOOOo());
            }
            json.put("scopes", array);
            // A null server client id adds no key; the log session id is not written here at all.
            json.putOpt("serverClientId", serverClientId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return json.toString();
    }

    /** The options kept as JSON by Oooo. */
    public static GoogleSignInOptions Oooo00o(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        List<Scope> scopes = new ArrayList<>();
        // Unlike the server client id, the scopes key is required: getJSONArray throws
        // JSONException when it is missing.
        JSONArray array = object.getJSONArray("scopes");
        for (int i = 0; i < array.length(); i++) {
            scopes.add(new Scope(array.getString(i)));
        }
        // The log session id is null here because Oooo never stores it.
        return new GoogleSignInOptions(scopes, object.optString("serverClientId", null), null);
    }

    /** Builds options (GoogleSignInOptions.Builder). */
    public static final class OooO00o_2 {
        /**
         * Keeps insertion order, and OooO0Oo keeps duplicates out.
         */
        private final List<Scope> scopes = new ArrayList<>();
        /**
         * No setter for it appears in this builder; only the copying constructor fills it, so a
         * new builder builds with null.
         */
        private String serverClientId;
        private String logSessionId;

        public OooO00o_2() {
        }

        public OooO00o_2(GoogleSignInOptions options) {
            // Copies the scopes into this builder's own list, so scopes added here leave the
            // source options unchanged.
            scopes.addAll(options.scopes);
            serverClientId = options.serverClientId;
            logSessionId = options.logSessionId;
        }

        /** Asks for the scope too. */
        public OooO00o_2 OooO0Oo(Scope scope) {
            // The duplicate check relies on Scope's equals: adding the profile scope twice leaves
            // one entry.
            if (!scopes.contains(scope)) {
                scopes.add(scope);
            }
            return this;
        }

        /** Sets the session id of the sign-in log. */
        public OooO00o_2 OooO0o0(String logSessionId) {
            this.logSessionId = logSessionId;
            return this;
        }

        /** The options. */
        public GoogleSignInOptions OooO00o() {
            // Hands out a copy of the list, so scopes added to the builder after this call do not
            // reach the returned options.
            return new GoogleSignInOptions(new ArrayList<>(scopes), serverClientId, logSessionId);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // Ids 2, 3 and 4 match the cases read in Creator.createFromParcel.
        ParcelWriter.writeParcelableList(parcel, 2, scopes, false);
        ParcelWriter.writeString(parcel, 3, serverClientId, false);
        ParcelWriter.writeString(parcel, 4, logSessionId, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    private static final class Creator implements Parcelable.Creator<GoogleSignInOptions> {
        @Override
        public GoogleSignInOptions createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            List<Scope> scopes = null;
            String serverClientId = null;
            String logSessionId = null;
            // Reads tagged fields until the end returned by validateObjectHeader; any field absent
            // from the parcel stays null.
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2 -> scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    case 3 -> serverClientId = SafeParcelReader.createString(parcel, header);
                    case 4 -> logSessionId = SafeParcelReader.createString(parcel, header);
                    default -> SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new GoogleSignInOptions(scopes, serverClientId, logSessionId);
        }

        @Override
        public GoogleSignInOptions[] newArray(int size) {
            return new GoogleSignInOptions[size];
        }
    }
}
