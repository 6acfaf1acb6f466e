package com.hv.overseas.hltv.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.BaseFragment;
import com.hv.overseas.hltv.base.BaseNewActivity;
import com.hv.overseas.hltv.base.FragmentSwitcher;
import com.hv.overseas.hltv.model.bean.UpdateInfo;
import com.hv.overseas.hltv.model.bean.UserInfo;
import com.hv.overseas.hltv.model.bean.WxApiData;
import com.hv.overseas.hltv.ui.fragment.HomePageFragment;
import com.hv.overseas.hltv.ui.fragment.LiveFragment;
import com.hv.overseas.hltv.ui.fragment.MeFragment;
import com.hv.overseas.hltv.ui.fragment.SportFragment;
import com.hv.overseas.hltv.update.SwitchDialog;
import com.hv.overseas.hltv.update.UpdateDialog;
import com.hv.overseas.hltv.util.AccessConfig;
import com.hv.overseas.hltv.util.AdConfig;
import com.hv.overseas.hltv.util.ChannelProvider;
import com.hv.overseas.hltv.util.CoreUtilKt;
import com.hv.overseas.hltv.util.DeviceFingerprintUtils;
import com.hv.overseas.hltv.util.EventBusUtils;
import com.hv.overseas.hltv.util.FragmentFactory;
import com.github.kevinsawicki.http.HttpRequest;
import com.hv.overseas.hltv.util.LogUtil;
import com.hv.overseas.hltv.util.StatusBarUtils;
import com.hv.overseas.hltv.widget.bottomview.HomeBottomTabDataWrapper;
import com.hv.overseas.hltv.widget.bottomview.HomeBottomTabView;
import com.hv.overseas.hltv.widget.toast.CommonToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import app.api.ResultCallback;
import kotlin.Unit;
import app.analytics.EventLogger;
import app.update.ApkUpdater;
import app.model.ToggleState;
import com.lansario.scloud.SceManager;
import app.session.SettingsPrefs;
import app.spider.source.LocalProxySpider;
import app.vip.VipStatusManager;

import com.telneria.playersdk.utils.PreferenceHelper;

import org.greenrobot.eventbus.Subscribe;

import org.json.JSONObject;

public class HomeActivity extends BaseNewActivity {

    private static String TAG = HomeActivity.class.getSimpleName();


    private int currentTab = -1;
    private HomeBottomTabView tabView;
    private FrameLayout fragmentContainer;
    private long lastBackPressTime;

    private String fromKey;
    public static String fromKey2 = "KEY_FROM";


    private UpdateDialog updateDialog;

    private SwitchDialog switchDialog;

    private ApkUpdater installHelper;
    private boolean hideMode = false;
    private boolean openLiveTab = false;

    private String switchConfigUrl = "https://assets.example/app/info/googleSwith.json";
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bdl = msg.getData();
            String value = bdl.getString("value");
            try {
                JSONObject jsonObject = new JSONObject(value);
                boolean switchStatus = jsonObject.optBoolean("switch", false);
                String desc = jsonObject.optString("desc");
                String url = jsonObject.optString("url");
                // A reply without "hide" turns hide mode on, while a missing "switch" means no
                // dialog. The flag is stored before setupTabs so the fragments it builds can read
                // it.
                hideMode = jsonObject.optBoolean("hide", true);
                SettingsPrefs.getInstance().setHidden(hideMode);
                setupTabs();

                if (switchStatus) {
                    showSwitchDialog(desc, url);
                }
            } catch (Exception e) {
                // Tabs are still built when the reply cannot be parsed. If parsing fails before
                // "hide" is read, hideMode keeps its current value.
                setupTabs();
                e.printStackTrace();
            }


        }
    };


    private final Fragment[] fragments = new Fragment[5];

    private void startDownloadThread() {
        // The switch config request blocks, so it runs on its own thread and its result is posted
        // back through messageHandler.
        Thread downloadThread = new Thread(loadRunnable);
        downloadThread.start();
    }

    Runnable loadRunnable = () -> fetchSwitchConfig();

    /**
     * 在子线程中请求开关配置，结果交给 messageHandler 处理
     */
    private void fetchSwitchConfig() {
        try {
            String result = HttpRequest.get(switchConfigUrl).body();
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("value", result);
            message.setData(bundle);
            messageHandler.sendMessage(message);
        } catch (Exception e) {
            messageHandler.post(this::setupTabs);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home; // 设置内容布局
    }

    @Override
    protected void handlePageParams(Bundle params) {
        super.handlePageParams(params);
        fromKey = params.getString(fromKey2);
        // The ad link opens in an external viewer before any tab handling.
        if (null != fromKey && fromKey.equals("ad")) {
            String adUrl = AdConfig.getInstance().getAdJumpUrl();
            if (!TextUtils.isEmpty(adUrl)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adUrl)));
            }
        }

        boolean isToLive = params.getBoolean("isToLive", false);
        if (isToLive) {
            openLiveTab = true;
            // The live tab is position 0 in hide mode and 1 otherwise, matching the layouts built
            // in setupTabs.
            currentTab = hideMode ? 0 : 1;
            // On the first start the tabs are not built yet; setupTabs selects currentTab then.
            if (tabView != null) {
                tabView.onSingleTab(currentTab);
            }
        }

    }

    @Override
    protected void initData() {

        // Only Google Play builds wait for the switch config. Other builds show tabs now with hide
        // mode off.
        if (ChannelProvider.isGooglePlay()) {
            startDownloadThread();
        } else {
            SettingsPrefs.getInstance().setHidden(hideMode);
            setupTabs();
        }

        checkUpdate();
        fetchWxConfig();
        VipStatusManager.INSTANCE.refreshUserInfo();
        CoreUtilKt.loadDefaultImageConfig();

        LogUtil.logWithTag(TAG, "hide:" + AccessConfig.getInstance().flagOne + "--" + AccessConfig.getInstance().flagTwo + "--" + AccessConfig.getInstance().flagThree);

    }

    @Override
    protected void initViews() {
        VipStatusManager.INSTANCE.bindActivity(this);
        getWindow().setNavigationBarColor(Color.parseColor("#141414"));
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setLightStatusBar(this, false);


        // Both calls return at once when nobody is logged in.
        fetchUserInfo();
        reportOldLogin();
    }


    private void fetchWxConfig() {
        ApiClient.getInstance().getWxApi(new ResultCallback<WxApiData>() {
            @Override
            public void onSuccess(WxApiData response) {
                // A blank app id keeps whatever id was stored before.
                if (response != null && response.getAppId() != null && !response.getAppId().isEmpty()) {
                    SettingsPrefs.getInstance().setWxAppId(response.getAppId());
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
            }
        });
    }


    private boolean updateChecked = false;

    private void checkUpdate() {
        ApiClient.getInstance().getUpdateInfo(new ResultCallback<UpdateInfo>() {
            @Override
            public void onSuccess(UpdateInfo response) {
                // Kept so exitIfForced can tell whether the update was forced.
                updateInfo = response;
                updateChecked = true;
                showUpdateDialog(response);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
            }
        });
    }

    /**
     * 已登录且尚未上报过时，上报一次老版本登录
     */
    private void reportOldLogin() {
        if (!SettingsPrefs.getInstance().isLoggedIn()) return;

        // This preference flag makes the report run at most once per install. It is only set when
        // fetchToken calls back, so a report that never completes is tried again on the next
        // launch.
        if (new PreferenceHelper(this).getBoolean("isHasReportOldLogin")) return;

        DeviceFingerprintUtils.TokenExceptionHandler.fetchToken(initResult -> markLoginReported(initResult));
    }

    private Unit markLoginReported(String initResult) {
        new PreferenceHelper(HomeActivity.this).putBoolean("isHasReportOldLogin", true);
        return null;
    }

    /**
     * 拉取用户信息并同步到本地
     */
    private void fetchUserInfo() {
        if (!SettingsPrefs.getInstance().isLoggedIn()) return;

        ApiClient.getInstance().getUserInfo(new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo response) {
                if (response == null) return;

                // Blank profile fields never overwrite stored ones.
                if (null != response.getAvatar() && !TextUtils.isEmpty(response.getAvatar())) {
                    SettingsPrefs.getInstance().setAvatar(response.getAvatar());
                }

                if (null != response.getName() && !TextUtils.isEmpty(response.getName())) {
                    SettingsPrefs.getInstance().setName(response.getName());
                }
                if (null != response.getEmail() && !TextUtils.isEmpty(response.getEmail())) {
                    SettingsPrefs.getInstance().setEmail(response.getEmail());
                }

                long expireTime = response.getExpireTime();
                long currTime = response.getCurrTime();
                // Both times come from the server, so the device clock plays no part. Equal times
                // count as not active.
                boolean isActive = expireTime > currTime;
                VipStatusManager vipStatusManager = VipStatusManager.INSTANCE;
                vipStatusManager.setVip(isActive);
                Map<String, String> param = new HashMap<>();
                // The logged state is read back from the manager after setVip.
                param.put("vip_state", vipStatusManager.isVipActive() + "");
                EventLogger.logEventWithParams("user_vip", param);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // 失败静默，不影响主流程
            }
        });
    }

    private void setupTabs() {
        // A live tab asked for by the page parameters ("isToLive") is placed for the current mode;
        // else a saved page index is
        // honoured only when it is 3, and never in hide mode. Any other value starts on tab 0.
        if (openLiveTab) {
            openLiveTab = false;
            currentTab = hideMode ? 0 : 1;
        } else if (currentTab < 0) {
            currentTab = 0;
            if (!hideMode && SettingsPrefs.getInstance().getPageIndex() != 0) {
                currentTab = SettingsPrefs.getInstance().getPageIndex() == 3 ? 3 : 0;
            }
        }
        tabView = findViewById(R.id.tabView);
        fragmentContainer = findViewById(R.id.fragmentContainer);
        tabView.setHomeTabClickListener(tabClickListener);

        // Fragment slots double as tab positions. Hide mode fills slots 0 (live) and 1 (me), and
        // normal mode fills slots 0 to 3.
        if (hideMode) {
            FragmentSwitcher.setupFragments(this, R.id.fragmentContainer,
                    currentTab, getFragment(0, LiveFragment.class.getSimpleName()),
                    getFragment(1, MeFragment.class.getSimpleName()));
        } else {
            FragmentSwitcher.setupFragments(this, R.id.fragmentContainer,
                    currentTab, getFragment(0, HomePageFragment.class.getSimpleName()),
                    getFragment(1, LiveFragment.class.getSimpleName()),
                    getFragment(2, SportFragment.class.getSimpleName()),
                    getFragment(3, MeFragment.class.getSimpleName()));
        }

        tabView.onSingleTab(currentTab);

        // 拉取底部标签配置
        ApiClient.getInstance().getBottomTabs(new ResultCallback<ArrayList<HomeBottomTabDataWrapper>>() {
            @Override
            public void onSuccess(ArrayList<HomeBottomTabDataWrapper> list) {
                if (hideMode) {
                    ArrayList<HomeBottomTabDataWrapper> filtered = new ArrayList<>();
                    // hideMode 下只保留直播（第 2 项）和我的（第 4 项）
                    if (list != null && list.size() > 3) {
                        filtered.add(list.get(1));
                        filtered.add(list.get(3));
                    }
                    tabView.setTabData(filtered);
                } else {
                    tabView.setTabData(list);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
            }
        });
    }

    private Fragment getFragment(int type, String payload) {
        // Out-of-range slots give null. A filled slot is returned as cached for the activity's
        // lifetime, whatever payload is passed later.
        if (type < 0 || type >= fragments.length) return null;

        Fragment fragment = fragments[type];
        if (fragment == null) {
            fragment = FragmentFactory.createFragment(payload);
            if (fragment != null) {
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).setPageKey(payload);
                }
                fragments[type] = fragment;
            }
        }

        return fragment;
    }


    private final HomeBottomTabView.HomeTabClickListener tabClickListener = new HomeBottomTabView.HomeTabClickListener() {
        @Override
        public void onSingleClick(int position) {
            currentTab = position;
            // The tapped position indexes fragments directly, so slot and tab order must match.
            FragmentSwitcher.showFragment(HomeActivity.this, fragments[position]);
            String evName = "";
            // Event names follow the four-tab order; hide-mode positions are mapped onto it.
            switch (hideMode ? (position == 0 ? 1 : 3) : position) {
                case 0:
                    evName = "影视";
                    break;
                case 1:
                    evName = "直播";
                    break;
                case 2:
                    evName = "体育";
                    break;
                case 3:
                    evName = "我的";
                    break;
                default:
                    break;
            }
            EventLogger.logEvent("ev_click_tab", evName);


            if (evName.equals("我的")) {
                Map<String, String> params = new HashMap<>();
                params.put("login_state", SettingsPrefs.getInstance().isLoggedIn() + "");
                EventLogger.logEventWithParams("user_login", params);
            }


        }

        @Override
        public void onDoubleClick(int position) {
            //双击
        }

    };

    private UpdateInfo updateInfo;

    private void exitIfForced() {
        // Only type 3 counts as forced, and then the whole process exits.
        if (updateInfo != null && updateInfo.getType() == 3) {
            System.exit(0);
        }
    }

    public void openUrlPage(String title, String url, String thumb) {
        CoreUtilKt.launchOrInstall(this, title, url, thumb);
    }

    private final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private boolean hasPermissions(String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return true;
        }
        boolean hasAllPermissions = true;
        for (String permission : permissions) {
            // One missing permission makes the whole result false. A null or empty array counts as
            // granted.
            hasAllPermissions &= ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return hasAllPermissions;
    }

    private final int permissionRequestCode = 1;

    private void requestStoragePermission() {
        if (!hasPermissions(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
        } else {
            if (updateDialog != null) {
                updateDialog.dismiss();
            }
            installHelper.startDownload();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                granted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }

            if (granted) {
                installHelper.startDownload();
            } else {
                CommonToast.showToast("权限被拒绝无法更新,请到系统设置中打开存储权限");
                // The delay lets the toast be read before a forced update closes the app.
                new Handler(Looper.myLooper()).postDelayed(this::exitIfForced, 3000L);
            }
        }
    }


    /**
     * 显示升级弹窗
     */

    public boolean showUpdateDialog(UpdateInfo data) {
        // ApkUpdater posts its progress to a MainHandler that holds the activity only weakly;
        // messageHandler stays, as the switch config may still be on its way to it.
        installHelper = new ApkUpdater(this, data, new MainHandler(this));

        // A second call while the dialog is attached only dismisses it. The method returns true
        // when it dismissed and false when it showed.
        if (updateDialog != null && updateDialog.isAdded()) {
            updateDialog.dismissAllowingStateLoss();
            return true;
        }

        // The dialog is created once and reused, so update info is set only on the first call.
        if (updateDialog == null) {
            updateDialog = UpdateDialog.newInstance();
            updateDialog.setUpdateInfo(data);
        }
        updateDialog.showSelf(getSupportFragmentManager(), "UpdateDialog");

        updateDialog.setOnUpdateDialogListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdate(TextView textView) {
                // Play builds send the user to the store listing. Other builds download the APK
                // themselves after storage permission is granted.
                if (ChannelProvider.isGooglePlay()) {
                    CoreUtilKt.openMarket(HomeActivity.this, getPackageName());
                } else {
                    requestStoragePermission();
                }
            }

            @Override
            public void onForceUpdate(TextView textView) {
                if (ChannelProvider.isGooglePlay()) {

                    CoreUtilKt.openMarket(HomeActivity.this, getPackageName());
                } else {
                    requestStoragePermission();
                }
            }

            @Override
            public void cancel() {
            }
        });
        return false;
    }

    private boolean showSwitchDialog(String desc, String url) {
        if (switchDialog != null && switchDialog.isAdded()) {
            switchDialog.dismissAllowingStateLoss();
            return true;
        }

        if (switchDialog == null) {
            switchDialog = SwitchDialog.newInstance();
            switchDialog.setMessage(desc);
        }
        // Shares its fragment tag with the update dialog.
        switchDialog.showSelf(getSupportFragmentManager(), "UpdateDialog");

        switchDialog.setOnUpdateDialogListener(new SwitchDialog.UpdateListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                // The activity closes once the link has been opened.
                finish();
            }
        });
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //从未知来源安装权限设置页返回
        if (requestCode == 55555) {
            if (installHelper != null) installHelper.installApk();
        }

        LogUtil.log("download7777");
        //Android O 及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            LogUtil.log("download888");
            // On O and above every result is passed on here, whatever its request code.
            CoreUtilKt.installApkIfAllowed(this, requestCode);

        }
    }


    /**
     * The unknown-sources settings page and canRequestPackageInstalls exist only from Android O.
     * Below O the APK is installed directly.
     */
    public void checkInstallPermission() {
        //如果是Android O的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Intent installIntent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));

            //如果当前应用没获取到未知应用的权限
            if (!getPackageManager().canRequestPackageInstalls()) {
                //打开未知来源安装设置页面，并在返回时回调当前页面
                startActivityForResult(installIntent, 55555);
            } else {
                installHelper.installApk();
            }

        } else {
            installHelper.installApk();
        }
    }

    public void showTabBar() {
        StatusBarUtils.clearFullscreen(HomeActivity.this);
        tabView.setVisibility(View.VISIBLE);
    }

    public void hideTabBar() {
        StatusBarUtils.setFullscreen(HomeActivity.this);
        tabView.setVisibility(View.GONE);
    }

    public void switchToLiveTab() {
        // Position 1 is the live tab in the four-tab layout.
        currentTab = 1;
        FragmentSwitcher.showFragment(this, fragments[currentTab]);
        tabView.onSingleTab(currentTab);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back never exits. On the live tab it is handed to LiveFragment, and on
        // other tabs it does nothing.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (currentTab == (hideMode ? 0 : 1)) {
                Fragment fragment = fragments[currentTab];
                if (fragment != null && fragment instanceof LiveFragment) {
                    ((LiveFragment) fragment).exitFullScreen();
                }
            }
        } else {
            long currentTime = System.currentTimeMillis();
            // Two presses within 2000 ms exit. The current tab is saved first so the next launch
            // can reopen the "me" tab.
            if (currentTime - lastBackPressTime < 2000) {
                SettingsPrefs.getInstance().setPageIndex(currentTab);
                super.onBackPressed();
                this.finish();
            } else {
                CommonToast.showToast("再按一次退出应用");
                lastBackPressTime = currentTime;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalProxySpider.stopProxy();
        SceManager.getInstance().release();
        com.tvbus.engine.OooO00o_2.OooO0o0().OooO0o();
    }

    @Subscribe(sticky = true)
    public void onMessageEvent(ToggleState state) {
        // Sticky, so a state posted before registration is still delivered.
        EventBusUtils.removeStickyEvent(ToggleState.class);
        if (state.isChecked()) {
            currentTab = 0;
            FragmentSwitcher.showFragment(this, fragments[currentTab]);
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            int key = intent.getIntExtra("intent_key_go_home", -1);
            // A missing extra is ignored, and only 0 and 1 switch tabs.
            if (key == -1) return;
            int index = -1;
            switch (key) {
                case 0: {
                    index = 0;
                    break;
                }
                case 1: {
                    index = 1;
                    break;
                }
            }
            if (index != -1) {
                currentTab = index;
                FragmentSwitcher.showFragment(this, fragments[currentTab]);
                tabView.onSingleTab(currentTab);
            }

        }
    }

    /**
     * Static with a weak reference, so queued install messages do not keep a destroyed activity
     * alive. Once the activity is collected, messages are dropped.
     */
    private static class MainHandler extends Handler {
        private final WeakReference<HomeActivity> activityRef;

        public MainHandler(HomeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            HomeActivity activity = activityRef.get();
            if (activity != null) {
                String response;
                switch (msg.what) {
                    case 1:
                        response = activity.getResources().getString(R.string.upgrade_download_start);
                        break;
                    case 2:
                        response = msg.arg1 + "";
                        break;
                    case 3:
                        // 检测当前应用安装未知源权限
                        activity.checkInstallPermission();
                        break;
                    case 4:
                        response = activity.getResources().getString(R.string.update_download_failed);
                        break;
                    case 5:
                        response = activity.getResources().getString(R.string.upgrade_storage_invalid);
                        break;
                    case 11:
                        response = activity.getResources().getString(R.string.upgrade_file_invalid);
                        break;
                    case 20:
                        response = activity.getResources().getString(R.string.update_download_failed);
                        break;
                }
            }
        }
    }
}
