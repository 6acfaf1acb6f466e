package com.google.android.gms.dynamite;

import android.content.Context;

/** A module of Google Play services code loaded into the app, chosen by a version policy. */
public final class DynamiteModule {
    private DynamiteModule() {
    }

    /** Chooses which copy of a module to load (VersionPolicy). */
    public interface OooO00o_2 {
        OooO0O0_2 OooO00o(Context context, String moduleId, OooO00o_3 versions) throws LoadingException;

        /** Tells the versions of a module that are there. */
        interface OooO00o_3 {
            /** The version of the module in the app or in Play services, 0 where there is none. */
            int OooO00o(Context context, String moduleId, boolean remote) throws LoadingException;
        }

        /** The choice: the versions seen and which copy to load (0 none, 1 local, -1 remote). */
        final class OooO0O0_2 {
            public int OooO00o;
            public int OooO0O0;
            public int OooO0OO;
        }
    }

    /** A module could not be loaded. */
    public static class LoadingException extends Exception {
        public LoadingException(String message) {
            super(message);
        }
    }
}
