// Stand-in for the SCE engine, libsce.so (native, not to be had): answers SceAgent's native
// methods in Java when the library can't be loaded. The engine's local proxy isn't rebuilt: the
// service reports itself started on the port its parameters name (6990, SceManager's default,
// when they name none) and hands play URLs through unchanged.
package com.lansario.scloud;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SceEngine {
    private static final Pattern PORT = Pattern.compile("(?:^|&)port=(\\d+)");
    private long handle;
    private long port;

    long startService(String params) {
        Matcher m = PORT.matcher(params == null ? "" : params);
        port = m.find() ? Long.parseLong(m.group(1)) : 6990;
        handle = 1;
        return handle;
    }

    long stopService(long serviceHandle) {
        handle = 0;
        return 0;
    }

    long getServicePort(long serviceHandle) {
        return serviceHandle > 0 && serviceHandle == handle ? port : 0;
    }

    String getPlayUrl(String source, String cdnParams) {
        return source;
    }

    long getVersionCode() {
        return 1;
    }

    String getVersionName() {
        return "0.0.1";
    }
}
