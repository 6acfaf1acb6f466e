// Stand-in for the device-id SDK's token store (not served here; a device id service is not
// rebuilt): a random 24-character token made on first read and kept in the app's private
// preferences, so it stays the same for this install.
package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

public class TokenStore {
    private static TokenStore instance;
    private final SharedPreferences prefs;

    private TokenStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("device_token", Context.MODE_PRIVATE);
    }

    public static synchronized TokenStore getInstance(Context context) {
        if (instance == null) {
            instance = new TokenStore(context);
        }
        return instance;
    }

    public synchronized String readToken() {
        String token = prefs.getString("token", null);
        if (token == null) {
            byte[] bytes = new byte[18];
            new SecureRandom().nextBytes(bytes);
            token = Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
