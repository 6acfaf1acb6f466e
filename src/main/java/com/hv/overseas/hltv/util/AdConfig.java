/*
 * Lazily created singleton that reads ad settings from the settings.prefs preference file. init
 * must run first with the Application, because both getters build a PreferenceHelper from the
 * stored context. Each getter opens a fresh helper and does not use the one that init stores.
 */
package com.hv.overseas.hltv.util;

import android.app.Application;
import android.content.Context;

import com.telneria.playersdk.utils.PreferenceHelper;

/**
 * 广告配置工具类
 */

public class AdConfig {
    private static AdConfig instance = null;

    private PreferenceHelper preferences;
    private Context appContext;

    private AdConfig() {
    }

    public static AdConfig getInstance() {
        if (instance == null) {
            // Double-checked locking: the second null test inside the lock stops two threads from
            // each creating an instance.
            synchronized (AdConfig.class) {
                if (instance == null) {
                    instance = new AdConfig();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        appContext = application;
        preferences = new PreferenceHelper(application, "settings.prefs");
    }

    /**
     * 广告跳转url
     */
    public String getAdJumpUrl() {
        return new PreferenceHelper(appContext, "settings.prefs").getString("key_ad_jump_url");
    }

    /**
     * 广告图片URL
     */
    public String getSplashAd() {
        return new PreferenceHelper(appContext, "settings.prefs").getString("key_ad_splash");
    }

}
