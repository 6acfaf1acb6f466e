/*
 * Tests the app-update flow under Robolectric against a stub server: the dialog that HomeActivity
 * shows on start, the same dialog opened from AboutActivity, and ApkUpdater's download, checksum
 * and install steps. Some tests drive the whole UI, from the dialog button to the installer
 * intent; others build ApkUpdater directly with a main-looper Handler that records the status
 * codes it sends. Static state spans tests: the server, ChannelProvider's channel name (set by
 * reflection in one test) and FileProvider's cache of roots, and the last two are cleared after
 * each test. The main looper is paused, so waits go through AppTestSupport.idleUntil.
 */
package com.hv.overseas.hltv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.hv.overseas.hltv.AppTestSupport;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.UpdateInfo;
import com.hv.overseas.hltv.update.UpdateDialog;
import com.hv.overseas.hltv.util.ChannelProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;

import app.api.ApiClient;
import app.api.ResultCallback;
import app.update.ApkUpdater;
import stubs.server.StubServer;

/** The update check at home start and from About, the download with its md5 check, and the install. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UpdateTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppTestSupport.stopServer(server);
    }

    @After
    public void resetChannel() throws Exception {
        // Puts ChannelProvider's static channel name back to null, so the store-channel value set
        // in one test does not leak into the others.
        Field f = ChannelProvider.class.getDeclaredField("channelName");
        f.setAccessible(true);
        f.set(null, null);
        // FileProvider keeps its roots per authority; each test has its own data folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    private static UpdateDialog shownDialog(FragmentActivity activity) throws InterruptedException {
        UpdateDialog[] dialog = new UpdateDialog[1];
        // Looks the dialog up by its fragment tag and also waits for its view, so callers can
        // reach its buttons at once.
        AppTestSupport.idleUntil("the update dialog", () -> {
            dialog[0] = (UpdateDialog) activity.getSupportFragmentManager().findFragmentByTag("UpdateDialog");
            return dialog[0] != null && dialog[0].getView() != null;
        });
        return dialog[0];
    }

    private static void homeInFront(Application app) {
        // The task list reported by the ActivityManager is replaced with a single task whose top
        // activity is HomeActivity.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, HomeActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private static UpdateInfo serverUpdate() throws InterruptedException {
        UpdateInfo[] info = new UpdateInfo[1];
        // Asks the stub server for the real update info; onFailure does nothing, so on failure
        // info stays null and the wait below never succeeds.
        ApiClient.getInstance().getUpdateInfo(new ResultCallback<UpdateInfo>() {
            @Override
            public void onSuccess(UpdateInfo response) {
                info[0] = response;
            }

            @Override
            public void onFailure(int code, String errorMsg) {
            }
        });
        AppTestSupport.idleUntil("the update info", () -> info[0] != null);
        return info[0];
    }

    /** An updater whose statuses, all but the progress ones, land in the given list. */
    private static ApkUpdater updater(Context context, UpdateInfo info, List<Integer> statuses) {
        // The handler runs on the paused main looper, so statuses reach the list only when that
        // looper is idled, as the waits do.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 2) statuses.add(msg.what);
            }
        };
        return new ApkUpdater(context, info, handler);
    }

    @Test
    public void homeStartOffersTheUpdateAndInstallsTheCheckedDownloadThroughTheFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device: storage mounted and allowed, and the app's own task in front, as a phone reports it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        homeInFront(app);
        // The expected download path: the external cache folder, with the package name plus
        // "_v2.apk".
        File apk = new File(app.getExternalCacheDir(), app.getPackageName() + "_v2.apk");

        try (ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup()) {
            UpdateDialog dialog = shownDialog(controller.get());
            View view = dialog.getView();
            // The title is built from the version that the stub server offers.
            assertEquals("发现新版本:v1.0.1", ((TextView) view.findViewById(R.id.update_title)).getText().toString());
            assertEquals(View.VISIBLE, view.findViewById(R.id.update_btn_cancel).getVisibility());
            view.findViewById(R.id.update_btn_comfirm).performClick();

            // Downloaded and checked, the APK asks for installs from this app first.
            Intent settings = AppTestSupport.nextStarted();
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
            // Answering the settings screen with RESULT_OK, as if installs from this app were
            // allowed, is what leads to the install intent below.
            shadowOf(controller.get()).receiveResult(settings, Activity.RESULT_OK, null);
            Intent install = AppTestSupport.nextStarted();
            assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
            assertEquals("content", install.getData().getScheme());
            assertEquals(app.getPackageName() + ".fileProvider", install.getData().getAuthority());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The read grant lets the installer open the content URI served by the app's
            // FileProvider.
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            // The APK must exist and be non-empty at the external-cache path.
            assertTrue(apk.length() > 0);
        }
    }

    @Test
    public void downloadWhoseMd5DiffersIsRefusedAndNotInstalled() throws Exception {
        UpdateInfo info = serverUpdate();
        // The expected digest is replaced after the info is fetched, so the downloaded file's
        // check is compared against it.
        info.setMD5("00000000000000000000000000000000");
        List<Integer> statuses = Collections.synchronizedList(new ArrayList<>());
        ApkUpdater updater = updater(RuntimeEnvironment.getApplication(), info, statuses);
        updater.startDownload();
        // Either status ends the wait, so the test does not hang whichever way the download
        // finishes.
        AppTestSupport.idleUntil("the download's end", () -> statuses.contains(4) || statuses.contains(3));
        // Exactly 1 then 4, so status 3 was never sent for this download.
        assertEquals(List.of(1, 4), statuses);
        updater.installApk();
        shadowOf(Looper.getMainLooper()).idle();
        // Asking to install after the refused download ends with status 11, and no activity is
        // started.
        assertEquals(11, (int) statuses.get(statuses.size() - 1));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** With no external storage the package goes to the app's own temp folder, which the file provider serves. */
    @Test
    public void withoutExternalStorageTheDownloadStillReachesTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // External storage is unmounted, and no storage permissions are granted in this test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        homeInFront(app);
        List<Integer> statuses = Collections.synchronizedList(new ArrayList<>());
        // A plain Activity is enough to serve as the updater's context here.
        try (ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup()) {
            ApkUpdater updater = updater(controller.get(), serverUpdate(), statuses);
            updater.startDownload();
            AppTestSupport.idleUntil("the checked download", () -> statuses.contains(3));
            updater.installApk();
            Intent install = AppTestSupport.nextStarted();
            assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
            assertEquals(app.getPackageName() + ".fileProvider", install.getData().getAuthority());
            // The package lands in the app's private "temp" folder under the same file name as in
            // the external case.
            assertTrue(new File(app.getDir("temp", Context.MODE_PRIVATE), app.getPackageName() + "_v2.apk").length() > 0);
        }
    }

    @Test
    public void homeRecreatedWithTheDialogOpenShowsItAgain() throws Exception {
        try (ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup()) {
            shownDialog(controller.get());
            // recreate() destroys and rebuilds the activity; the dialog must be found again on the
            // new instance, with its title restored.
            controller.recreate();
            View view = shownDialog(controller.get()).getView();
            assertEquals("发现新版本:v1.0.1", ((TextView) view.findViewById(R.id.update_title)).getText().toString());
        }
    }

    @Test
    public void forcedUpdateFromAboutCannotBeCancelled() throws Exception {
        try (ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup()) {
            AboutActivity about = controller.get();
            UpdateInfo forced = new UpdateInfo();
            forced.setType(3);
            forced.setVersion("9.0");
            forced.setVersionCode(90);
            // With these fields the dialog should open with no cancel button and without being
            // cancelable.
            about.showUpdateDialog(forced);
            UpdateDialog dialog = shownDialog(about);
            assertFalse(dialog.isCancelable());
            assertEquals(View.GONE, dialog.getView().findViewById(R.id.update_btn_cancel).getVisibility());
            dialog.getView().findViewById(R.id.update_btn_comfirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The update goes on (storage permission asked) and the dialog stays.
            assertNotNull(shadowOf(about).getLastRequestedPermission());
            // The dialog is still added after the confirm, so a forced update cannot be dismissed
            // by going ahead with it.
            assertTrue(dialog.isAdded());
        }
    }

    @Test
    public void aboutOnAMarketChannelOpensTheStoreInsteadOfDownloading() throws Exception {
        Field f = ChannelProvider.class.getDeclaredField("channelName");
        f.setAccessible(true);
        // Sets a store channel name; resetChannel clears it after the test.
        f.set(null, "googlePlay");
        try (ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup()) {
            AboutActivity about = controller.get();
            // The "latest version" label goes once the server offers an update.
            View latest = about.findViewById(R.id.tv_about_latest);
            // Waits until the server's update info has arrived before the update row is clicked.
            AppTestSupport.idleUntil("the server's update", () -> latest.getVisibility() != View.VISIBLE);
            about.findViewById(R.id.rl_about_update).performClick();
            UpdateDialog dialog = shownDialog(about);
            dialog.getView().findViewById(R.id.update_btn_comfirm).performClick();
            Intent market = AppTestSupport.nextStarted();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            // The store link is built from the app's own package name.
            assertEquals("market://details?id=" + about.getPackageName(), market.getDataString());
        }
    }
}
