/*
 * Switches on six feature flags against the application context, then starts the analytics and
 * crash reporting libraries with one shared app key and the caller's channel. The flags are set
 * before either library starts.
 */
package app.analytics;

import com.hv.overseas.hltv.util.AppContextHolder;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;

import app.config2.FeatureFlags;

public class AnalyticsInitializer {

    /**
     * 初始化项目的配置
     */
    public static void init(String channel) {
        FeatureFlags.setDebug(AppContextHolder.getAppContext(), true);
        FeatureFlags.setVerbose(AppContextHolder.getAppContext(), true);

        FeatureFlags.setTracing(AppContextHolder.getAppContext(), true);
        FeatureFlags.setCacheEnabled(AppContextHolder.getAppContext(), true);

        FeatureFlags.setAnalytics(AppContextHolder.getAppContext(), true);
        FeatureFlags.setCrashReporting(AppContextHolder.getAppContext(), true);

        // The channel passed in is used for both analytics and crash reporting, so events and
        // crashes carry the same channel label.
        UMConfigure.init(AppContextHolder.getAppContext(),
                "YOUR_UMENG_APP_KEY",
                channel,
                2, // 设备类型
                null);

        UMCrash.init(AppContextHolder.getAppContext(),"YOUR_UMENG_APP_KEY",channel);
    }
}
