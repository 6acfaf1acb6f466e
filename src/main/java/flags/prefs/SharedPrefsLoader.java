package flags.prefs;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Callable that opens the private (mode 0) "google_sdk_flags" preferences on whatever thread
 * FlagExecutor runs it.
 */
final class SharedPrefsLoader implements Callable {
  final Context context;

  SharedPrefsLoader(Context context) {
    this.context = context;
  }

  @Override
  public final Object call() throws Exception {
    return this.context.getSharedPreferences("google_sdk_flags", 0);
  }
}
