// Stand-in for the TVBus P2P live engine (a vendor SDK with native code, not served): the app only
// starts it once and releases it when a player screen closes. It opens no network of its own and no
// channel is ever started through it, so there is nothing to stop.
package com.tvbus.engine;

import android.content.Context;

public final class PlayerEngine {
    private static final PlayerEngine INSTANCE = new PlayerEngine();

    private PlayerEngine() {
    }

    public static PlayerEngine getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void release() {
        OooO00o_2.OooO0o0().OooO0oo();
    }
}
