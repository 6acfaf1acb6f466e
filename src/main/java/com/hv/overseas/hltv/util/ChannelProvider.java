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

    /** Builds for the Google Play store carry a channel name that names it. */
    public static boolean isGooglePlay() {
        return getChannelName().toLowerCase(java.util.Locale.ROOT).contains("google");
    }

    /** Builds that a store updates: the store is opened instead of downloading the APK. */
    public static boolean isMarketChannel() {
        return isGooglePlay();
    }

    /** The kind of device this build is for, as AppContext and the request headers take it. */
    public static String getDeviceType() {
        return "phone";
    }
}
