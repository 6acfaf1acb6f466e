package com.google.android.gms.internal.cast;

import java.util.EnumSet;
import java.util.Set;

/** Notes which Cast UI features the app has used. */
public final class n5 {
    private static final Set<zzln> USED = EnumSet.noneOf(zzln.class);

    private n5() {
    }

    /** Notes that the feature was used. */
    public static synchronized void OooO0Oo(zzln feature) {
        USED.add(feature);
    }
}
