package flagsupport;

import android.os.StrictMode;

import java.util.concurrent.Callable;

/** Runs a flag lookup that reads from disk, with disk reads allowed on this thread meanwhile. */
public final class FlagExecutor {
    private FlagExecutor() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T execute(Callable<?> callable) throws Exception {
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        try {
            return (T) callable.call();
        } finally {
            StrictMode.setThreadPolicy(policy);
        }
    }
}
