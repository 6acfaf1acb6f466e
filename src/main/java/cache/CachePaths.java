package cache;

import android.content.Context;

import java.io.File;

/** Where the app keeps its downloads: the app's external files folder, else its own files folder. */
public class CachePaths {
    public static File getCacheDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, "Download");
    }
}
