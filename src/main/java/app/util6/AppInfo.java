/*
 * Returns the package name of the application held by AppContext.
 */
package app.util6;

import app.context.AppContext;

public class AppInfo {

    public static String getAppPackageName() {
        return AppContext.getAppContext().getPackageName();
    }
}
