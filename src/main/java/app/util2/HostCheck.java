package app.util2;

import java.util.regex.Pattern;

/**
 * Checks for host names handed over by the SCE service (ServiceHelper.host/logHost).
 */
public class HostCheck {

    /** A bare host name or IPv4 address, optionally with a port; no scheme, path or spaces. */
    private static final Pattern HOST = Pattern.compile("^[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*(:\\d{1,5})?$");

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isValidHost(String host) {
        return !isEmpty(host) && HOST.matcher(host.trim()).matches();
    }
}
