package global;

import android.content.Context;

/** The application context, set once at start. */
public class GlobalContext {
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }
}
