// Stand-in for the Alipay SDK's statistics upload (not served here): errors are written to the
// device log instead of being sent.
package stats;

import android.util.Log;

import pay.PayContext;

public class StatisticsLogger {

    public static void addException(PayContext context, String category, String name, Throwable error) {
        Log.w("StatisticsLogger", category + "/" + name, error);
    }
}
