/*
 * Reads the integer versionCode from the bundled asset spider/version.json and caches it in a
 * static field, returning 0 if the asset cannot be read or parsed.
 */
package app.plugin;

import android.content.Context;

import java.io.InputStream;

import org.json.JSONObject;

public class SpiderVersionReader {

    static int cachedVersionCode;

    public static int getVersionCode(Context context) {
        // Zero marks "not loaded", so after a failed read, or a stored value of 0, every call
        // reads the asset again.
        if (cachedVersionCode == 0) {
            try {
                InputStream stream = context.getAssets().open("spider/version.json");
                // The buffer is sized from available(), and the file is read with a single read
                // call.
                byte[] bs = new byte[stream.available()];
                stream.read(bs);
                String content = new String(bs);
                JSONObject obj = new JSONObject(content);
                cachedVersionCode = obj.getInt("versionCode");
                stream.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return cachedVersionCode;
    }
}
