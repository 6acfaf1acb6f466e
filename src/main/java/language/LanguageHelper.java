package language;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The language the user picked (LanguageActivity), kept in the app's preferences and applied to
 * every context the app wraps.
 */
public class LanguageHelper {
    private static final String PREFS = "language.prefs";
    private static final String KEY = "language";

    public static void init(Application application) {
        application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The picked language's code, or null when none was picked. */
    public static String getLanguage(Context context) {
        return prefs(context).getString(KEY, null);
    }

    /** Returns true when the language changed, so the app must restart to show it. */
    public static boolean setLocale(Context context, Locale locale) {
        String old = getLanguage(context);
        prefs(context).edit().putString(KEY, locale.getLanguage()).apply();
        Locale.setDefault(locale);
        return !locale.getLanguage().equals(old);
    }

    public static Context wrap(Context base) {
        String language = getLanguage(base);
        if (language == null) {
            return base;
        }
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return base.createConfigurationContext(configuration);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
