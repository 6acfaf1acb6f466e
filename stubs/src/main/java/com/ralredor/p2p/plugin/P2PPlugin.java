// Stand-in for the P2P "spider" plugin jar that P2PService downloads and loads through
// DexClassLoader (not to be had on this host): the same methods P2PService calls by reflection.
// No P2P network is rebuilt: an http(s) link plays as it is, any other link resolves to nothing.
package com.ralredor.p2p.plugin;

import android.content.Context;

public class P2PPlugin {

    public void startUp(Context context) {
    }

    public void setTimeout(long timeout) {
    }

    public String crawl(Context context, String link) {
        return link != null && (link.startsWith("http://") || link.startsWith("https://")) ? link : null;
    }

    public void stopPlay(String link) {
    }

    public void shutDown() {
    }
}
