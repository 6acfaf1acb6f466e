package loader;

/**
 * Loads the native SCE engine library once per process. Where the library is not packaged the
 * engine stays off and the app plays streams directly.
 */
public class LibraryLoader {
    private static boolean tried;
    private static boolean loaded;

    public static synchronized void load() {
        if (tried) {
            return;
        }
        tried = true;
        try {
            System.loadLibrary("sce");
            loaded = true;
        } catch (Throwable e) {
            loaded = false;
        }
    }
}
