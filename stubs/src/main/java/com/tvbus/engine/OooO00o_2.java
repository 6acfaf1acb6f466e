// Stand-in for the TVBus engine's core singleton, under the obfuscated names the app calls:
// OooO0o0() the instance, OooO0oo() stop the current channel, OooO0o() quit the engine. The app never
// starts a channel, so both have nothing to do.
package com.tvbus.engine;

public final class OooO00o_2 {
    private static final OooO00o_2 INSTANCE = new OooO00o_2();

    private OooO00o_2() {
    }

    public static OooO00o_2 OooO0o0() {
        return INSTANCE;
    }

    public void OooO0oo() {
    }

    public void OooO0o() {
        OooO0oo();
    }
}
