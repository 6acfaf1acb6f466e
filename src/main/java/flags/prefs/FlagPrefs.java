/*
 * Lazily loads the flag SharedPreferences once per process.
 */
package flags.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import flagsupport.FlagExecutor;

public final class FlagPrefs {
  private static SharedPreferences sFlagPrefs;

  public static SharedPreferences getPrefs(Context context) throws Exception {
    SharedPreferences sharedPreferences;
    // Lock on SharedPreferences.class. If execute throws, sFlagPrefs stays null and the next call
    // tries again. The context is used only by the first call that succeeds.
    synchronized (SharedPreferences.class) {
      if (sFlagPrefs == null) {
        sFlagPrefs = FlagExecutor.execute(new SharedPrefsLoader(context));
      }
      sharedPreferences = sFlagPrefs;
    }
    return sharedPreferences;
  }
}
