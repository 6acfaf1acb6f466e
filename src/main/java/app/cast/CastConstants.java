/*
 * Builds six separate OooOO0O_2 key instances and the UTF-8 charset as static constants, all
 * created once in the static initializer.
 */
package app.cast;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CastConstants {
    public static final com.google.android.gms.common.api.OooO00o_2.OooOO0O_2 CLIENT_KEY;
    public static final com.google.android.gms.common.api.OooO00o_2.OooOO0O_2 remoteDisplayKey;
    public static final com.google.android.gms.common.api.OooO00o_2.OooOO0O_2 remoteDisplayClientKey;
    public static final com.google.android.gms.common.api.OooO00o_2.OooOO0O_2 keyFour;
    public static final com.google.android.gms.common.api.OooO00o_2.OooOO0O_2 keyFive;
    public static final com.google.android.gms.common.api.OooO00o_2.OooOO0O_2 keySix;
    public static final Charset UTF8;

    static {
        // Each key is its own new object, so the six are distinct by identity even though they are
        // built the same way. All of them exist once class initialization completes.
        CLIENT_KEY = new com.google.android.gms.common.api.OooO00o_2.OooOO0O_2();
        remoteDisplayKey = new com.google.android.gms.common.api.OooO00o_2.OooOO0O_2();
        remoteDisplayClientKey = new com.google.android.gms.common.api.OooO00o_2.OooOO0O_2();
        keyFour = new com.google.android.gms.common.api.OooO00o_2.OooOO0O_2();
        keyFive = new com.google.android.gms.common.api.OooO00o_2.OooOO0O_2();
        keySix = new com.google.android.gms.common.api.OooO00o_2.OooOO0O_2();
        UTF8 = StandardCharsets.UTF_8;
        int i = ErrorTypeParser.INIT_VALUE;
    }
}
