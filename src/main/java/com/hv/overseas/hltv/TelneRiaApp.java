/*
 * Sets up process-wide services when the app process starts. attachBaseContext wraps the base
 * context with the language helper, installs MultiDex and gives WebView a per-process data
 * directory. onCreate then opens the database, publishes the static instance and device type,
 * initializes storage, networking, logging and locale, starts an async filter fetch and configures
 * the download manager. The onCreate order matters: deviceType is replaced from ChannelProvider
 * before initComponents passes it to AppContext.init, and updateLocale runs after initComponents,
 * so its configuration is the last one applied to the application resources.
 */
package com.hv.overseas.hltv;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.hv.overseas.hltv.model.bean.FilterData;
import com.hv.overseas.hltv.model.bean.ModuleBean;
import com.hv.overseas.hltv.util.AppContextHolder;
import com.hv.overseas.hltv.util.AppUtils;
import com.hv.overseas.hltv.util.ChannelProvider;
import com.hv.overseas.hltv.util.FilterDataCache;
import com.hv.overseas.hltv.util.AdConfig;
import com.hv.overseas.hltv.util.BaseContextInitializer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.api.ApiClient;
import app.api.ResultCallback;
import app.activity.AppBootstrap;
import app.analytics.AnalyticsInitializer;
import cache.CachePaths;
import app.context.AppContext;
import app.context.Logger;
import app.context.NetworkMonitorManager;
import dao.DaoMaster;
import dao.DaoSession;
import download.DownloadConfig;
import download.DownloadManager;
import global.GlobalContext;
import imageloader.ImageLoader2;
import net.landevex.ImageResponseInterceptor;
import net.landevex.OfflineCacheInterceptor;
import language.LanguageHelper;
import app.net.HostRouter;
import app.net.RetrofitManager;
import app.net.ServerOverride;
import app.config.RequestConfig;
import app.session.SettingsPrefs;
import app.storage.MmkvStore;
import tag.TagHolder;

public class TelneRiaApp extends Application {
    /**
     * Stays null until onCreate assigns it, which happens after initDatabase. getInstance
     * therefore returns null to anything that runs earlier, including attachBaseContext.
     */
    private static TelneRiaApp instance;
    private String tag = "TelneRiaApp";
    private String defaultTag = "default";
    private DaoSession daoSession;

    // 设备类型标识，默认为手机
    // phone: 手机
    public static String deviceType="phone";
    /**
     * Starts empty, and nothing in this class adds to it.
     */
    public List<ModuleBean> modules = new ArrayList<>();

    public static TelneRiaApp getInstance() {
        return instance;
    }

    private void initPlayServices() {
        // The flag is true only when this call returns 0. onCreate calls this method last, after
        // the other services are set up.
        boolean supported = com.google.android.gms.common.OooO00o_2.OooOO0o().OooO0o(this) == 0;
        SettingsPrefs.getInstance().setGoogleSupported(supported);
    }

    private void initComponents() {
         // Runs before the device id and version code are read and before any other component in
         // this method is initialized.
         MmkvStore.init(this);

        // 初始化网络/会话上下文
        String deviceId = AppUtils.getDeviceUuid(this);
        int version = AppUtils.getVersionCode(this);
        // Receives the device type that onCreate just read from ChannelProvider, plus the version
        // code and the device UUID read above.
        AppContext.init(this,deviceType, false, version, deviceId);
        LanguageHelper.init(this);
        AppUtils.initLocale(this);

        // 初始化网络监听
        NetworkMonitorManager.init(this);

        // 如果需要在 Release 版本输出日志，请将 debug 参数设置为 true
        Logger.setEnabled(false);

        AppBootstrap.init(this);

        // 初始化 Retrofit 客户端
        RequestConfig.RequestConfigBuilder configBuilder = new RequestConfig.RequestConfigBuilder();
        String baseUrl ="https://backend.example";
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "http://staging.example";//默认的url地址
        }
        // Sets a Chinese locale through LanguageHelper here. onCreate later calls updateLocale,
        // which reconfigures the application resources again.
        LanguageHelper.setLocale(this, new Locale("zh"));

        // Requests time out after 8000 ms. The three interceptors are added in the order listed,
        // HostRouter maps hosts, and HTTP logging is off.
        configBuilder.setTimeout(8000L) // 配置 8 秒超时
                .setBaseUrl(baseUrl)
                .addInterceptors(new ImageResponseInterceptor(), new OfflineCacheInterceptor(), ServerOverride.interceptor())
                .setHostMapper(new HostRouter())
                .setLoggingEnabled(false);
        RetrofitManager.getInstance().init(this, configBuilder.build());
        // Installed after RetrofitManager is initialized. Its interceptor was already added to the
        // client configuration above.
        ServerOverride.install();
    }

    private void initWebView() {
        // Android 9.0+ 每个进程使用独立目录存储 WebView 数据
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Gives each process its own WebView data directory suffix. Android requires this call
            // before any WebView is used in the process, which is why it runs from
            // attachBaseContext.
            WebView.setDataDirectorySuffix(Application.getProcessName());
        }
    }

    private void initDatabase() {
        // 初始化数据库
        DaoMaster.DbOpenHelper helper = new DaoMaster.DbOpenHelper(this, "collection_history.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    private void loadFilterData() {
        // The request is asynchronous. On success it replaces the cached filter list; a failure
        // does nothing, so FilterDataCache keeps whatever it held before.
        ApiClient.getInstance().getFilters(new ResultCallback<List<FilterData>>() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(List<FilterData> filterData) {
                FilterDataCache.setFilterList(filterData);
            }
        });
    }

    private void updateLocale(Context context) {

        //获取用户指定的语言
        String language = AppUtils.getSupportedLanguage();

        //更新语言
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        configuration.setLocale(Locale.getDefault());
        if (language != null) {
            switch (language) {
                case "zh-rCN":
                    configuration.setLocale(Locale.SIMPLIFIED_CHINESE);
                    break;
                case "in":
                    configuration.setLocale(new Locale("in"));
                    break;
                case "en":
                    configuration.setLocale(Locale.ENGLISH);
                    break;
            }
        }
        // Writes the chosen locale into the resources of the context passed in; onCreate passes
        // the application itself.
        resources.updateConfiguration(configuration, displayMetrics);

    }

    /**
     * 获取数据库会话
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The language wrapper is applied before super so the application's base context carries
        // it. BaseContextInitializer receives the unwrapped base, and MultiDex is installed before
        // further classes load.
        super.attachBaseContext(LanguageHelper.wrap(base));
        BaseContextInitializer.init(base);
        MultiDex.install(this);
        initWebView();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The holder gets the application before any other initialization step runs.
        AppContextHolder.setAppContext(this);

        initDatabase();
        instance = this;
        deviceType= ChannelProvider.getDeviceType();
        SettingsPrefs.getInstance().setApplication(this);
        initComponents();
        AnalyticsInitializer.init(ChannelProvider.getChannelName());
        AdConfig.getInstance().init(this);
        loadFilterData();
        updateLocale(this);
        SettingsPrefs.getInstance().setDecodeMode(2);
        initPlayServices();

        //设置全局的Context
        GlobalContext.setAppContext(this);

        //设置缓存地址
        File parent = CachePaths.getCacheDir(this);
        if (!parent.exists()){
            parent.mkdir();
        }

        //初始化下载库
        DownloadConfig config  = new DownloadManager.Builder(this)
                .setSavePath(parent.getAbsolutePath())
                .setTimeout(1000*120, 1000*120)
                .setMaxTaskCount(1)
                .setAutoSaveConfig(false)
                .setNotificationEnabled(true)
                .build();
        DownloadManager.getInstance().init(config);
        TagHolder.setTag(defaultTag);
    }

    //模拟测试用
    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, never on production devices.
        super.onTerminate();
        // 清理缓存
        ImageLoader2.getInstance().clearCache();
    }

    /**
     * 低内存回调，适时清理内存缓存
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the system trim level straight through to the image loader.
        ImageLoader2.getInstance().trimMemory(level);
    }

}
