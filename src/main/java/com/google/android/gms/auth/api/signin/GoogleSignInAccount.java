/*
 * Holds a signed-in Google account's id, id token, e-mail, display name, server auth code and
 * granted scopes, and carries them two ways: as a JSON string that Oooo writes and Oooo0O0 reads
 * back, and as a safe parcel that writeToParcel writes and the nested Creator reads. The JSON keys
 * and the parcel field ids are two separate layouts, and each must stay stable for stored or sent
 * data to read back. Every field is final and set once by the constructor, which keeps a reference
 * to the scope list it is given rather than a copy.
 */
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A Google account that signed in: its id, e-mail, name and granted scopes. */
public class GoogleSignInAccount extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new Creator();

    private final String id;
    private final String idToken;
    private final String email;
    private final String displayName;
    private final String serverAuthCode;
    /**
     * Null when the account comes from a parcel without field 10; Oooo treats null the same as an
     * empty list.
     */
    private final List<String> grantedScopes;

    public GoogleSignInAccount(String id, String idToken, String email, String displayName, String serverAuthCode, List<String> grantedScopes) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.serverAuthCode = serverAuthCode;
        this.grantedScopes = grantedScopes;
    }

    /** The account id. */
    public String Oooo0oo() {
        return id;
    }

    /** The account as JSON, as kept in the sign-in store. */
    public String Oooo() {
        JSONObject json = new JSONObject();
        try {
            // With a null id, put leaves no "id" key, so Oooo0O0 reads the id back as null.
            json.put("id", id);
            // putOpt skips a null value, so absent parts leave no key at all; the id token goes
            // under the key "tokenId", the name Oooo0O0 reads it by.
            json.putOpt("tokenId", idToken);
            json.putOpt("email", email);
            json.putOpt("displayName", displayName);
            json.putOpt("serverAuthCode", serverAuthCode);
            JSONArray scopes = new JSONArray();
            if (grantedScopes != null) {
                for (String scope : grantedScopes) {
                    scopes.put(scope);
                }
            }
            // The array is always written, even when empty: an account with id "42" and null
            // scopes becomes {"id":"42","grantedScopes":[]}, and reading that back gives an empty
            // list rather than null.
            json.put("grantedScopes", scopes);
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked to keep Oooo's signature free
            // of it.
            throw new RuntimeException(e);
        }
        return json.toString();
    }

    /** The account kept as JSON by Oooo. */
    public static GoogleSignInAccount Oooo0O0(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        List<String> scopes = new ArrayList<>();
        // optJSONArray returns null when the key is missing or holds no array, and the account
        // then gets an empty scope list.
        JSONArray array = object.optJSONArray("grantedScopes");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                scopes.add(array.getString(i));
            }
        }
        // optString with a null fallback yields null for each missing key, matching how Oooo left
        // out null fields.
        return new GoogleSignInAccount(object.optString("id", null), object.optString("tokenId", null), object.optString("email", null),
                object.optString("displayName", null), object.optString("serverAuthCode", null), scopes);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // These ids must match the cases in Creator.createFromParcel: 2 id, 3 token, 4 e-mail, 5
        // name, 8 auth code, 10 scopes.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 2, id, false);
        ParcelWriter.writeString(parcel, 3, idToken, false);
        ParcelWriter.writeString(parcel, 4, email, false);
        ParcelWriter.writeString(parcel, 5, displayName, false);
        ParcelWriter.writeString(parcel, 8, serverAuthCode, false);
        ParcelWriter.writeStringList(parcel, 10, grantedScopes, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    private static final class Creator implements Parcelable.Creator<GoogleSignInAccount> {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel parcel) {
            // The loop reads tagged fields in whatever order they come until the end position
            // returned here, so a field that never appears keeps its null start value.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String id = null;
            String idToken = null;
            String email = null;
            String displayName = null;
            String serverAuthCode = null;
            List<String> grantedScopes = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2 -> id = SafeParcelReader.createString(parcel, header);
                    case 3 -> idToken = SafeParcelReader.createString(parcel, header);
                    case 4 -> email = SafeParcelReader.createString(parcel, header);
                    case 5 -> displayName = SafeParcelReader.createString(parcel, header);
                    case 8 -> serverAuthCode = SafeParcelReader.createString(parcel, header);
                    case 10 -> grantedScopes = SafeParcelReader.createStringList(parcel, header);
                    // Unknown ids are skipped, so a parcel carrying extra fields still reads.
                    default -> SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new GoogleSignInAccount(id, idToken, email, displayName, serverAuthCode, grantedScopes);
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    }
}
