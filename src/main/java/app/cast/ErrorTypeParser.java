package app.cast;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/** Helpers of the Cast code: equality, checks of names and the JSON of custom data. */
public final class ErrorTypeParser {
    /** Read by CastConstants so that this class is loaded with it. */
    public static final int INIT_VALUE = 0;

    private static final String NAMESPACE_PREFIX = "urn:x-cast:";
    private static final int MAX_NAMESPACE_LENGTH = 128;

    private ErrorTypeParser() {
    }

    public static boolean areEqual(@Nullable Object a, @Nullable Object b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    public static boolean objectsEqual(@Nullable Object a, @Nullable Object b) {
        if (a instanceof Object[] && b instanceof Object[]) {
            return Arrays.deepEquals((Object[]) a, (Object[]) b);
        }
        return areEqual(a, b);
    }

    /** The JSON object of a string, or null where it is null or no JSON object. */
    @Nullable
    public static JSONObject parse(@Nullable String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Throws unless the namespace is a cast namespace ("urn:x-cast:..." up to 128 chars). */
    public static void checkNamespace(String namespace) {
        if (TextUtils.isEmpty(namespace)) {
            throw new IllegalArgumentException("Namespace cannot be null or empty");
        }
        if (namespace.length() > MAX_NAMESPACE_LENGTH) {
            throw new IllegalArgumentException("Invalid namespace length");
        }
        if (!namespace.startsWith(NAMESPACE_PREFIX)) {
            throw new IllegalArgumentException("Namespace must begin with the prefix \"urn:x-cast:\"");
        }
        if (namespace.length() == NAMESPACE_PREFIX.length()) {
            throw new IllegalArgumentException("Namespace cannot only be the prefix \"urn:x-cast:\"");
        }
    }

    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("String cannot be null or empty");
        }
        return value;
    }
}
