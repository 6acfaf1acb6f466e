package com.hv.overseas.hltv.util;

import android.text.TextUtils;

import app.channel.ApkChannelLoader;

public class ChannelProvider {

    private static String channelName;
    
    private static String defaultChannelName = "phoneOfficial";
    
    /**
     * Resolved once and then cached. Falls back to "phoneOfficial" when the loader gives nothing.
     */
    public static String getChannelName(){
        if (channelName != null) {
            return channelName;
        }
        channelName = ApkChannelLoader.getChannel(AppContextHolder.getAppContext());
        if (TextUtils.isEmpty(channelName)) {
            channelName = defaultChannelName;
        }
        return channelName;
    }

    /**
     * Reads the field without resolving it, so this is false until getChannelName has run.
     */
    public static boolean isPhone(){
        return "phone".equals(channelName);
    }
}
