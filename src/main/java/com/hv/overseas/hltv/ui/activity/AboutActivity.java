/*
 * Shows the about page: a version label, an update row that tells whether an update is offered,
 * and links to the user terms and privacy pages. initData asks ApiClient for update info; success
 * stores it and sets hasNewVersion, which the update row's click uses to open UpdateDialog. The
 * dialog's buttons either open the app market or, once storage permissions are granted, start an
 * ApkUpdater download that reports back through ActivityHandler. installApp may detour through the
 * unknown-sources settings screen and resume in onActivityResult, and onPause logs a page_view
 * event timed from the last resume.
 */
package com.hv.overseas.hltv.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.BaseNewActivity;
import com.hv.overseas.hltv.model.bean.UpdateInfo;
import com.hv.overseas.hltv.update.UpdateDialog;
import com.hv.overseas.hltv.util.ChannelProvider;
import com.hv.overseas.hltv.util.CoreUtilKt;
import com.hv.overseas.hltv.util.ImmersiveModeUtils;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.hv.overseas.hltv.widget.toast.CommonToast;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.api.ResultCallback;
import app.api.ApiClient;

import app.analytics.EventLogger;

import app.update.ApkUpdater;

public class AboutActivity extends BaseNewActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rl_about_top)
    RelativeLayout topView;
    @BindView(R.id.tv_about_version)
    TextView tvVersion;
    @BindView(R.id.tv_about_latest)
    TextView tvLatest;
    @BindView(R.id.tv_about_new)
    TextView tvNew;
    @BindView(R.id.rl_about_update)
    RelativeLayout rlUpdate;
    @BindView(R.id.rl_about_agreement)
    RelativeLayout rlAgreement;
    @BindView(R.id.rl_about_privacy)
    RelativeLayout rlPrivacy;
    /**
     * Set only by loadLatestVersion's callbacks; until one of them runs it stays false, so an
     * early tap on the update row shows the latest-version toast.
     */
    private boolean hasNewVersion = false;
    private static String TAG = AboutActivity.class.getSimpleName();
    /**
     * Non-null only after a successful update request; the success callback sets it together with
     * hasNewVersion, which guards its use in onClick.
     */
    private UpdateInfo updateInfo;
    /**
     * Created once and then reused; the update info is set only when it is created, so later
     * showUpdateDialog calls show the data passed the first time.
     */
    private UpdateDialog updateDialog;
    /**
     * Replaced on each showUpdateDialog call; checkStoragePermission, onRequestPermissionsResult,
     * installApp and onActivityResult all act on the current instance.
     */
    private ApkUpdater apkInstaller;
    private ActivityHandler handler;

    /**
     * Shared by requestPermissions and onRequestPermissionsResult; permission results with any
     * other code are ignored.
     */
    private final int permissionRequestCode = 1;
    private final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * startTime is set in initViews and onResume, and pauseTime in onPause. Their difference gives the page_view
     * duration.
     */
    private long startTime;
    private long pauseTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        // The label text is fixed in code rather than read from the installed package.
        tvVersion.setText("版本号：v1.0.7");
        // The update row's state depends on this request: until a callback runs, hasNewVersion
        // stays false.
        loadLatestVersion();
    }

    @Override
    protected void initViews() {
        startTime = System.currentTimeMillis();
        ImmersiveModeUtils.setStatusBarColor(this, 2131099750);
        Window window = getWindow();
        window.setNavigationBarColor(Color.parseColor("#141414"));
    }

    /**
     * Returns true for a null or empty array; otherwise it ANDs every check, so a single denied
     * permission gives false. The loop does not stop early, but the result is the same.
     */
    private boolean hasPermissions(String[] permissions) {
        if (permissions == null || permissions.length == 0)
            return true;

        boolean hasAllPermissions = true;

        for (String permission : permissions) {
            int status = ContextCompat.checkSelfPermission(this, permission);
            hasAllPermissions &= status == PackageManager.PERMISSION_GRANTED;
        }
        return hasAllPermissions;
    }

    /**
     * If anything is missing, the download waits for onRequestPermissionsResult with
     * permissionRequestCode; otherwise it starts at once. apkInstaller must already have been set
     * by showUpdateDialog.
     */
    private void checkStoragePermission() {
        if (!hasPermissions(storagePermissions)) {
            ActivityCompat.requestPermissions(this, storagePermissions,
                    permissionRequestCode);
        } else {
            apkInstaller.startDownload();
        }
    }

    public void installApp() {
        // Below Android 8.0 (API 26) there is no per-app install permission, so the APK installs
        // directly. From 8.0 on, without that permission the user is sent to the unknown-sources
        // settings for this package with request code 55555, and onActivityResult then calls
        // installApk again.
        boolean isOldJava_android_7 = Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
        if (!isOldJava_android_7) {
            if (!getPackageManager().canRequestPackageInstalls()) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())), 55555);
                return;
            }
        }
        apkInstaller.installApk();
    }

    /**
     * Each call first builds a fresh ActivityHandler and ApkUpdater from data. If the dialog is
     * already added, the call only dismisses it and returns true; otherwise it shows the dialog,
     * attaches the listener and returns false.
     */
    public boolean showUpdateDialog(UpdateInfo data) {
        handler = new ActivityHandler(this);
        apkInstaller = new ApkUpdater(this, data, handler);
        if (updateDialog != null && updateDialog.isAdded()) {
            updateDialog.dismissAllowingStateLoss();
            return true;
        }
        if (updateDialog == null) {
            updateDialog = UpdateDialog.newInstance();
            updateDialog.setUpdateInfo(data);
        }
        updateDialog.showSelf(getSupportFragmentManager(), "UpdateDialog");
        updateDialog.setOnUpdateDialogListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdate(TextView textView) {
                // 更新应用
                if (ChannelProvider.isMarketChannel()) {
                    // Market channels hand the update to the store app for this package and skip
                    // the download; other channels fall through to the permission check and then
                    // download.
                    CoreUtilKt.openMarket(AboutActivity.this, AboutActivity.this.getPackageName());
                    return;
                }
                checkStoragePermission();

            }

            @Override
            public void onForceUpdate(TextView textView) {
                // 更新应用
                if (ChannelProvider.isMarketChannel()) {
                    // Same routing as onUpdate, so a forced update follows the same market or
                    // download path.
                    CoreUtilKt.openMarket(AboutActivity.this, AboutActivity.this.getPackageName());
                    return;
                }
                checkStoragePermission();
            }

            // Cancel does nothing, so apkInstaller and handler stay as they are until the next
            // showUpdateDialog call.
            @Override
            public void cancel() {
            }
        });
        return false;
    }

    private void loadLatestVersion() {
        // Failure shows the latest label and clears hasNewVersion; any success counts as a new
        // version, whatever the returned UpdateInfo holds, and shows the new label.
        ApiClient.getInstance().getUpdateInfo(new ResultCallback<UpdateInfo>() {
            @Override
            public void onFailure(int code, String msg) {
                hasNewVersion = false;
                ViewVisibilityUtils.hideViews(tvNew);
                ViewVisibilityUtils.showViews(tvLatest);
            }

            @Override
            public void onSuccess(UpdateInfo updateInfo) {
                AboutActivity.this.updateInfo = updateInfo;
                hasNewVersion = true;
                ViewVisibilityUtils.showViews(tvNew);
                ViewVisibilityUtils.hideViews(tvLatest);
            }
        });
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the activity alive;
     * once the activity is collected, messages are dropped. It is created with the no-argument
     * Handler constructor, so it runs on the looper of the thread that calls showUpdateDialog.
     * Among the cases, code 3 is the one that changes state, by calling installApp.
     */
    private static class ActivityHandler extends Handler {

        private final WeakReference<AboutActivity> activityRef;

        public ActivityHandler(AboutActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AboutActivity activity = activityRef.get();
            if (activity == null) return;

            String tag;
            switch (msg.what) {
                case 1:
                    tag = TAG;
                    activity.getResources().getString(R.string.upgrade_download_start);
                    break;
                case 2:
                    tag = TAG;
                    new StringBuilder().append(msg.arg1).append("");
                    break;
                case 3:
                    activity.installApp();
                    break;
                case 4:
                    tag = TAG;
                    activity.getResources().getString(R.string.update_download_failed);
                    break;
                case 5:
                    tag = TAG;
                    activity.getResources().getString(R.string.upgrade_storage_invalid);
                    break;
                case 11:
                    tag = TAG;
                    activity.getResources().getString(R.string.upgrade_file_invalid);
                    break;
                case 20:
                    tag = TAG;
                    activity.getResources().getString(R.string.update_download_failed);
                    break;
            }
        }
    }

    /**
     * Back and the update row return directly; the two link rows only set an intent, which is
     * started after the switch. The default branch returns, so startActivity is never reached with
     * a null intent.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.back, R.id.rl_about_update, R.id.rl_about_agreement, R.id.rl_about_privacy})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()){
            case R.id.back:
                finish();
                return;
            case R.id.rl_about_update:
                // Depends on loadLatestVersion having succeeded; before any reply or after a
                // failure, the toast is shown instead of the dialog.
                if (hasNewVersion) {
                    showUpdateDialog(updateInfo);
                }else {
                    CommonToast.showToast(getString(R.string.latest_version));
                }
                return;
            case R.id.rl_about_agreement:
                intent = new Intent(AboutActivity.this, UserTermsActivity.class);
                break;
            case R.id.rl_about_privacy:
                intent = new Intent(AboutActivity.this, com.hv.overseas.hltv.ui.activity.PrivacyActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        new StringBuilder().append("requestCode:").append(requestCode).append("resultCode:").append(resultCode);
        // 55555 matches the request made in installApp. The install is retried whatever resultCode
        // is, and is skipped only if no ApkUpdater exists yet.
        if (requestCode == 55555) {
            if (apkInstaller != null) {
                apkInstaller.installApk();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the page timer, so time spent in the background is not counted in the next
        // page_view.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
        // Any exception while building or sending the event is caught and ignored, so pausing
        // always continues.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("page_name", "关于");
            // Whole seconds, rounded up: 1500 ms gives 2 and 0 ms gives 0. startTime is reset
            // on resume, so a later pause counts from the last resume.
            map.put("duration", (int) Math.ceil((pauseTime - startTime) / 1000f));
            EventLogger.logEvent("page_view", map);
        }catch (Exception ignored) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array leaves hasAllPermissions false.
        if (requestCode == permissionRequestCode) {
            boolean hasAllPermissions = grantResults.length > 0;
            for (int grantResult : grantResults) {
                hasAllPermissions &= grantResult == PackageManager.PERMISSION_GRANTED;
            }

            // Every result must be a grant; one denial shows a toast and no download starts, and
            // the user has to tap update again to retry.
            if (hasAllPermissions) {
                apkInstaller.startDownload();
            } else {
                CommonToast.showToast("权限被拒绝");
            }
        }
    }
}
