/*
 * Eagerly created singleton that gathers plugin helpers. It reads a plugin's version from the
 * manifest of a jar stored in the app's private "dex" directory. It builds a cached map of common
 * parameters from shared preferences or generated defaults. It passes decoder-type lookups and
 * stop requests to a DecoderBridge.
 */
package app.plugin;

import android.content.Context;
import android.os.Bundle;

import com.ralredor.spider.sdk.PluginUpdater;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import hashing.HashUtil;

public class PluginManager {

    /**
     * Created when the class loads; the private constructor leaves getInstance as the only way to
     * reach it.
     */
    private static final PluginManager INSTANCE = new PluginManager();
    private PluginUpdater sdk;
    private Map<String, String> infoCache;
    private Bundle settings;
    private DecoderBridge decoder;

    private PluginManager() {
        sdk = null;
        infoCache = new HashMap<>();
        settings = new Bundle();
        settings.putString("cdeSwitch", "on");
        decoder = new DecoderBridge();
    }

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public static int getPluginVersion(Context context, String name) {
        File dir = context.getDir("dex", Context.MODE_PRIVATE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File apkPath = new File(dir, name + ".jar");
        if (!apkPath.exists()) {
            // With no jar present, "glb" falls back to the version bundled in assets, and any
            // other name reports 0.
            return name.equals("glb") ? SpiderVersionReader.getVersionCode(context) : 0;
        }
        try (JarFile jarFile = new JarFile(apkPath)) {
            Manifest manifest = jarFile.getManifest();
            if (manifest == null) {
                return 0;
            }
            String version = manifest.getMainAttributes().getValue("Jar-VersionCode");
            // A missing Jar-VersionCode attribute yields null, which parseInt rejects with
            // NumberFormatException, so it ends as 0 below.
            return Integer.parseInt(version);
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }

    public int getDecoderType(String uri) {
        return decoder.getDecoderType(uri);
    }

    public PluginUpdater getSdk() {
        return sdk;
    }

    public Map<String, String> getCommonParams(Context context) {
        try {
            Map cache = context.getSharedPreferences("KEY_TEMP_INFO_PLUGIN", 0).getAll();
            // Preference entries are merged into the same map on every call, so values stored
            // there overwrite earlier ones.
            infoCache.putAll(cache);
        } catch (Exception e) {
        }
        // Defaults are generated only when nothing has been loaded. They are not saved, but they
        // stay in the cached map, so later calls return the same uuid.
        if (infoCache == null || infoCache.isEmpty()) {
            infoCache = new HashMap<>();
            // The uuid is a hash of the current time in seconds joined with "uuid"; at second 1700
            // the hashed text is "1700uuid".
            infoCache.put("uuid", String.valueOf(HashUtil.hash((System.currentTimeMillis() / 1000) + "uuid")));
            infoCache.put("appId", "YOUR_APP_ID");
            infoCache.put("generation", context.getPackageName());
        }
        return infoCache;
    }

    public void stopPlayer(String name) {
        decoder.stopPlayback(name);
    }
}
