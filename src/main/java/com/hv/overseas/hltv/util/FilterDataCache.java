/*
 * Process-wide static cache for app data. The app config and the live channel data load lazily
 * from MMKV JSON through Gson. The config falls back to the aop_config.json asset, and
 * saveChannelsData updates memory and MMKV together. The feedback and filter lists live only in
 * memory through setters, and the search history is stored as one comma-joined string.
 */
package com.hv.overseas.hltv.util;

import android.text.TextUtils;

import app.storage.MmkvStore;
import app.util2.HostCheck;
import com.google.gson.Gson;
import com.hv.overseas.hltv.TelneRiaApp;
import com.hv.overseas.hltv.model.bean.AppConfig;
import com.hv.overseas.hltv.model.bean.FeedBackBean;
import com.hv.overseas.hltv.model.bean.FilterData;
import com.hv.overseas.hltv.model.bean.NewLiveChannelData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterDataCache {

    public static String keyString = "YOUR_SECRET_KEY";

    private static List<FeedBackBean> feedBackList;

    private static List<FilterData> filterList;

    private static List<FeedBackBean> pendingFeedBacks;

    public static void setFeedBackList(List<FeedBackBean> aFeedBackBeans) {
        feedBackList = aFeedBackBeans;
    }

    private static AppConfig appConfig;

    public static AppConfig getAppConfig() {
        // Once parsed, the config is kept and not loaded again in this class, so a later change to
        // the stored JSON is not seen.
        if (appConfig == null) {
            String lAppConfig = MmkvStore.getString("CONFIG_APP_CONFIG_DATA");
            if (!TextUtils.isEmpty(lAppConfig)) {
                try {
                    appConfig = new Gson().fromJson(lAppConfig , AppConfig.class);
                } catch (Throwable aThrowable) {
                }
            }
            /**
             * 读取默认的AOP
             */
            try {
                // Reached both when nothing was stored and when the stored JSON failed to parse;
                // if the asset also fails, null is returned and the next call tries again.
                if (appConfig == null) {
                    lAppConfig = AppUtils.readAssetText(TelneRiaApp.getInstance(), "aop_config.json");
                    appConfig = new Gson().fromJson(lAppConfig , AppConfig.class);
                }
            } catch (Throwable aThrowable) {
            }
        }
        return appConfig;
    }

    private static NewLiveChannelData channelsData;

    public static NewLiveChannelData getChannelsData() {
        // Unlike the config, channel data has no default: with nothing stored or bad JSON this
        // returns null and tries again on the next call.
        if (channelsData == null) {
            String lChannelsData = MmkvStore.getString("CACHE_CHANNELS_DATA");
            if (!TextUtils.isEmpty(lChannelsData)) {
                try {
                    channelsData = new Gson().fromJson(lChannelsData , NewLiveChannelData.class);
                } catch (Throwable aThrowable) {
                }
            }
        }
        return channelsData;
    }

    public static List<FeedBackBean> getFeedBackList() {
        return feedBackList;
    }

    public static List<FilterData> getFilterList() {
        return filterList;
    }

    public static void saveSearchHistory(List<String> lKeys) {
        // Keys must not contain commas, because getSearchHistory splits on them and "a,b" comes
        // back as two keys.
        String saveKey = String.join("," , lKeys);
        MmkvStore.putValue("CONFIG_SEARCH_HISTORY_DATA" , saveKey);
    }

    public static List<FeedBackBean> getPendingFeedBacks() {
        return pendingFeedBacks;
    }

    public static List<String> getSearchHistory() {
        String saveKey = MmkvStore.getString("CONFIG_SEARCH_HISTORY_DATA");
        if (HostCheck.isEmpty(saveKey)) {
            return new ArrayList<>();
        }else {
            // Returns a mutable copy, so callers may add or remove entries before saving it again.
            return new ArrayList<>(Arrays.asList(saveKey.split(",")));
        }
    }

    public static void saveChannelsData(NewLiveChannelData aNewLiveChannelData) {
        // Memory is updated before serializing, so the in-memory copy is current even if Gson
        // fails.
        channelsData = aNewLiveChannelData;
        try {
            String lChannelsData = new Gson().toJson(aNewLiveChannelData);
            if (!TextUtils.isEmpty(lChannelsData)) {
                MmkvStore.putValue("CACHE_CHANNELS_DATA" , lChannelsData);
            }
        } catch (Throwable aThrowable) {
        }
    }

    public static void setFilterList(List<FilterData> filterDatas){
        filterList = filterDatas;
    }
}
