/*
 * Exercises the account screens against the StubServer: log-in from the Me tab and from
 * InputEmailActivity, input checks, sign-up and password reset with e-mailed codes, the older
 * register and reset screens, about and update, TV log-in by QR scan, log-out, decoder choice,
 * terms, and language. One server is shared by the class, and each test ends logged out. newEmail,
 * submit, logIn and waitToast are helpers; ShareTest also uses logIn and newEmail. Tests read sent
 * codes with server.lastEmailCode. They wait with AppTestSupport.idleUntil because the main looper
 * is paused and server replies arrive asynchronously.
 */
package com.hv.overseas.hltv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.AppTestSupport;
import com.hv.overseas.hltv.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.telneria.playersdk.api.DecoderType;

import java.lang.reflect.Field;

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
import org.robolectric.shadows.ShadowToast;

import app.session.SettingsPrefs;
import app.vip.VipStatusManager;
import language.LanguageHelper;
import stubs.server.StubServer;

/** Accounts from the Me tab and the e-mail screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountTest {
    private static StubServer server;
    /**
     * Counter behind newEmail; it is static, so it keeps counting across every call in one class
     * load.
     */
    private static int count;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppTestSupport.stopServer(server);
    }

    @After
    public void logOut() {
        SettingsPrefs.getInstance().setToken("");
        VipStatusManager.INSTANCE.reset();
    }

    public static String newEmail() {
        return "user" + (++count) + "x" + System.nanoTime() % 100000 + "@mail.example";
    }

    /** Types into the e-mail screen and taps "next"; returns the screen. */
    static InputEmailActivity submit(ActivityController<InputEmailActivity> c, String email, String pwd) {
        InputEmailActivity a = c.get();
        ((EditText) a.findViewById(R.id.edt_email)).setText(email);
        ((EditText) a.findViewById(R.id.edt_pwd)).setText(pwd);
        a.findViewById(R.id.btn_next).performClick();
        return a;
    }

    /** Logs in through the app's own e-mail screen. */
    public static void logIn(String email, String pwd) throws Exception {
        try (ActivityController<InputEmailActivity> c = Robolectric.buildActivity(InputEmailActivity.class).setup()) {
            InputEmailActivity a = submit(c, email, pwd);
            AppTestSupport.idleUntil("the login", a::isFinishing);
        }
        assertTrue(SettingsPrefs.getInstance().isLoggedIn());
    }

    static void waitToast(String text) throws InterruptedException {
        // Only the latest toast is compared, so successive waits in one test need different texts
        // to tell the answers apart.
        AppTestSupport.idleUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logsInFromTheMeTabAndTheTabShowsTheUser() throws Exception {
        String email = newEmail();
        server.addUser(email, "secret1");
        try (ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup()) {
            ViewGroup tabs = home.get().findViewById(R.id.tabView);
            // Tabs are added asynchronously; the test waits for all four, and child index 3 is the
            // Me tab it opens.
            AppTestSupport.idleUntil("the tabs", () -> tabs.getChildCount() == 4);
            tabs.getChildAt(3).performClick();
            AppTestSupport.idleUntil("the Me tab", () -> home.get().findViewById(R.id.tv_nickname) != null
                    && home.get().findViewById(R.id.tv_nickname).isShown());
            TextView nick = home.get().findViewById(R.id.tv_nickname);
            // While logged out, the nickname view shows the log-in/register prompt, and clicking
            // it starts InputEmailActivity.
            assertEquals("登录/注册", nick.getText().toString());
            nick.performClick();
            Intent login = AppTestSupport.nextStarted();
            assertEquals(InputEmailActivity.class.getName(), login.getComponent().getClassName());
            try (ActivityController<InputEmailActivity> c = Robolectric.buildActivity(InputEmailActivity.class, login).setup()) {
                InputEmailActivity a = submit(c, email, "secret1");
                AppTestSupport.idleUntil("the login", a::isFinishing);
            }
            assertEquals(email, SettingsPrefs.getInstance().getEmail());
            // A freshly added user is not VIP, so the status must stay inactive after log-in.
            assertFalse(VipStatusManager.INSTANCE.isVipActive());
            String name = email.substring(0, email.indexOf('@'));
            AppTestSupport.idleUntil("the user's name", () -> name.equals(nick.getText().toString()));
            assertEquals(View.VISIBLE, home.get().findViewById(R.id.btn_logout).getVisibility());
        }
    }

    @Test
    public void checkedInputGivesTheCodesMessages() throws Exception {
        String email = newEmail();
        server.addUser(email, "secret1");
        try (ActivityController<InputEmailActivity> c = Robolectric.buildActivity(InputEmailActivity.class).setup()) {
            // The checks run in order on one screen: empty e-mail, then a malformed one, then an
            // empty password, then a wrong password. Each expects its own toast, and none of them
            // logs the user in.
            submit(c, "", "secret1");
            waitToast("请输入邮箱");
            submit(c, "not-an-email", "secret1");
            waitToast("请输入正确的邮箱");
            submit(c, email, "");
            waitToast("请输入密码");
            submit(c, email, "wrong-pw");
            waitToast("密码错误");
            assertFalse(SettingsPrefs.getInstance().isLoggedIn());
        }
    }

    @Test
    public void resetsThePasswordWithAnEmailCode() throws Exception {
        String email = newEmail();
        server.addUser(email, "secret1");
        try (ActivityController<InputEmailActivity> c = Robolectric.buildActivity(InputEmailActivity.class).setup()) {
            InputEmailActivity a = c.get();
            ((EditText) a.findViewById(R.id.edt_email)).setText(email);
            // The forgot-password link needs the e-mail already typed, because the server sends
            // the code to that address.
            a.findViewById(R.id.tv_forget_pwd).performClick();
            AppTestSupport.idleUntil("the code", () -> server.lastEmailCode(email) != null);
            EditText code = a.findViewById(R.id.edt_validate_code);
            // Picks a code that cannot match the one sent: "111111" if the sent code is "000000",
            // otherwise "000000".
            code.setText("000000".equals(server.lastEmailCode(email)) ? "111111" : "000000");
            submit(c, email, "newpass1");
            waitToast("验证码错误");
            // The same screen is retried with the real code, and after that the reset finishes it
            // and logs the user in.
            code.setText(server.lastEmailCode(email));
            submit(c, email, "newpass1");
            AppTestSupport.idleUntil("the reset", a::isFinishing);
        }
        assertTrue(SettingsPrefs.getInstance().isLoggedIn());
        // Logging out and then logging in with the new password shows that the server stored the
        // reset.
        logOut();
        logIn(email, "newpass1");
    }

    @Test
    public void registersWithAnEmailCode() throws Exception {
        String email = newEmail();
        try (ActivityController<InputEmailActivity> c = Robolectric.buildActivity(InputEmailActivity.class).setup()) {
            // For an unknown e-mail, the first submit makes the server send a code instead of
            // logging in. The second submit, with that code, signs the user up.
            submit(c, email, "secret1");
            AppTestSupport.idleUntil("the code", () -> server.lastEmailCode(email) != null);
            ((EditText) c.get().findViewById(R.id.edt_validate_code)).setText(server.lastEmailCode(email));
            submit(c, email, "secret1");
            AppTestSupport.idleUntil("the sign-up", c.get()::isFinishing);
        }
        assertTrue(SettingsPrefs.getInstance().isLoggedIn());
        logOut();
        // Logging in again with the same password confirms the account now exists on the server.
        logIn(email, "secret1");
    }

    @Test
    public void olderRegisterScreenChecksThePasswordsAndSignsUp() throws Exception {
        String email = newEmail();
        Bundle params = new Bundle();
        params.putString("KEY_EMAIL", email);
        // The older screen reads the e-mail from a Bundle under KEY_PAGE_PARAMS, so the test
        // builds that intent itself.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("KEY_PAGE_PARAMS", params);
        try (ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class, start).setup()) {
            RegisterActivity a = c.get();
            a.findViewById(R.id.tv_validate_code).performClick();
            AppTestSupport.idleUntil("the code", () -> server.lastEmailCode(email) != null);
            ((EditText) a.findViewById(R.id.edt_pwd)).setText("secret12");
            ((EditText) a.findViewById(R.id.edt_re_pwd)).setText("secret13");
            ((EditText) a.findViewById(R.id.edt_validate_code)).setText(server.lastEmailCode(email));
            a.findViewById(R.id.btn_register).performClick();
            // The mismatch message is checked right after the click with no idling, so this check
            // happens on the device without waiting for the server.
            assertEquals("提示：两次输入的密码不一致", ((TextView) a.findViewById(R.id.tv_err_re_pwd)).getText().toString());
            ((EditText) a.findViewById(R.id.edt_re_pwd)).setText("secret12");
            // Drains the main-looper work queued by the first attempt before registering again
            // with matching passwords.
            shadowOf(Looper.getMainLooper()).idle();
            a.findViewById(R.id.btn_register).performClick();
            AppTestSupport.idleUntil("the sign-up", a::isFinishing);
        }
        assertTrue(SettingsPrefs.getInstance().isLoggedIn());
        assertEquals(email, SettingsPrefs.getInstance().getEmail());
    }

    @Test
    public void olderScreensResetThePasswordAndLogIn() throws Exception {
        String email = newEmail();
        server.addUser(email, "secret1");
        Bundle params = new Bundle();
        params.putString("KEY_EMAIL", email);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("KEY_PAGE_PARAMS", params);
        try (ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, start).setup()) {
            // The click starts ForgetPasswordActivity. The intent stays queued in the shadow
            // application after this controller closes, and nextStarted takes it.
            c.get().findViewById(R.id.tv_forget_pwd).performClick();
        }
        Intent forget = AppTestSupport.nextStarted();
        assertEquals(ForgetPasswordActivity.class.getName(), forget.getComponent().getClassName());
        Intent reset;
        try (ActivityController<ForgetPasswordActivity> c = Robolectric.buildActivity(ForgetPasswordActivity.class, forget).setup()) {
            // No click is needed here: the code is requested as soon as the screen is set up with
            // the e-mail carried in the intent.
            AppTestSupport.idleUntil("the code", () -> server.lastEmailCode(email) != null);
            ((EditText) c.get().findViewById(R.id.edt_validate_code)).setText(server.lastEmailCode(email));
            c.get().findViewById(R.id.btn_next).performClick();
            reset = AppTestSupport.nextStarted();
        }
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        try (ActivityController<ResetPasswordActivity> c = Robolectric.buildActivity(ResetPasswordActivity.class, reset).setup()) {
            ((EditText) c.get().findViewById(R.id.edt_pwd)).setText("newpass2");
            ((EditText) c.get().findViewById(R.id.edt_re_pwd)).setText("newpass2");
            // ResetPasswordActivity gets the e-mail and verified code from the intent that
            // ForgetPasswordActivity built.
            c.get().findViewById(R.id.btn_next).performClick();
            AppTestSupport.idleUntil("the reset", c.get()::isFinishing);
        }
        assertTrue(SettingsPrefs.getInstance().isLoggedIn());
        // The earlier intent is reused below, so the older log-in screen opens with the same
        // e-mail already filled in.
        logOut();
        // The older log-in screen sends the password encrypted with the key its own code names.
        try (ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, start).setup()) {
            ((EditText) c.get().findViewById(R.id.edt_pwd)).setText("newpass2");
            c.get().findViewById(R.id.btn_login).performClick();
            AppTestSupport.idleUntil("the login", c.get()::isFinishing);
        }
        assertEquals(email, SettingsPrefs.getInstance().getEmail());
        assertTrue(SettingsPrefs.getInstance().isLoggedIn());
    }

    @Test
    public void aboutFromTheMeTabDownloadsTheUpdate() throws Exception {
        Intent about;
        try (ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup()) {
            ViewGroup tabs = home.get().findViewById(R.id.tabView);
            AppTestSupport.idleUntil("the tabs", () -> tabs.getChildCount() == 4);
            tabs.getChildAt(3).performClick();
            // The Me tab's function grid fills asynchronously; the wait ends once its adapter has
            // six items.
            AppTestSupport.idleUntil("the function grid", () -> {
                RecyclerView grid = home.get().findViewById(R.id.mine_use_function);
                return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6;
            });
            RecyclerView grid = home.get().findViewById(R.id.mine_use_function);
            // The grid is measured and laid out by hand at 1080 pixels wide, because
            // findViewHolderForAdapterPosition returns null for items that have not been laid out.
            // Position 5 is the last of the six items.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            grid.layout(0, 0, 1080, grid.getMeasuredHeight());
            grid.findViewHolderForAdapterPosition(5).itemView.performClick();
            about = AppTestSupport.nextStarted();
        }
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Storage permissions are granted before AboutActivity is built, so the update download is
        // not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try (ActivityController<AboutActivity> c = Robolectric.buildActivity(AboutActivity.class, about).setup()) {
            AppTestSupport.idleUntil("the new version", () -> c.get().findViewById(R.id.tv_about_new).getVisibility() == View.VISIBLE);
            c.get().findViewById(R.id.rl_about_update).performClick();
            // The confirmation is a fragment tagged "UpdateDialog"; its button can only be clicked
            // once its view exists.
            AppTestSupport.idleUntil("the update dialog", () -> {
                Fragment d = c.get().getSupportFragmentManager().findFragmentByTag("UpdateDialog");
                return d != null && d.getView() != null;
            });
            c.get().getSupportFragmentManager().findFragmentByTag("UpdateDialog").getView()
                    .findViewById(R.id.update_btn_comfirm).performClick();
            // Downloaded and checked, the APK needs the unknown-sources permission before it installs.
            Intent next = AppTestSupport.nextStarted();
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, next.getAction());
        }
    }

    @Test
    public void scanningATvsCodeLogsTheTvIn() throws Exception {
        String email = newEmail();
        server.addUser(email, "secret1");
        logIn(email, "secret1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        try (ActivityController<ZxingCodeActivity> c = Robolectric.buildActivity(ZxingCodeActivity.class).setup()) {
            // The camera is a device: the QR image a TV shows is decoded by ZXing here and handed
            // to the scanner's callback, as its decoder thread would.
            BitMatrix qr = new QRCodeWriter().encode("https://tv.example/login?code=TV123", BarcodeFormat.QR_CODE, 200, 200);
            // The matrix is copied row by row into ARGB pixels, black for set modules and white
            // for the rest: 200 × 200 = 40000 values, with index y * 200 + x.
            int[] pixels = new int[200 * 200];
            for (int y = 0; y < 200; y++) {
                for (int x = 0; x < 200; x++) pixels[y * 200 + x] = qr.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
            Result decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(200, 200, pixels))));
            BarcodeView scanner = ((DecoratedBarcodeView) c.get().findViewById(R.id.zxing_barcode_scanner)).getBarcodeView();
            // The scanner's callback is a private field, so it is read by reflection and given the
            // decoded result, with no source image.
            Field callback = BarcodeView.class.getDeclaredField("callback");
            callback.setAccessible(true);
            ((BarcodeCallback) callback.get(scanner)).barcodeResult(new BarcodeResult(decoded, null));
            AppTestSupport.idleUntil("the TV login", c.get()::isFinishing);
            // The confirmation toast is checked after the screen finishes, which follows the
            // server accepting the TV code.
            assertEquals("扫码成功，正在登录请稍后5-10秒...", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void logsOutFromTheSettings() throws Exception {
        String email = newEmail();
        server.addUser(email, "secret1");
        logIn(email, "secret1");
        // The token is read while logged in, so the final check can show that a real session
        // existed before log-out.
        String token = SettingsPrefs.getInstance().getToken();
        try (ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup()) {
            View logout = c.get().findViewById(R.id.btn_logout);
            assertEquals(View.VISIBLE, logout.getVisibility());
            logout.performClick();
            // The log-out confirmation reuses the "UpdateDialog" tag. The test waits until the
            // fragment and its view both exist before clicking confirm.
            AppTestSupport.idleUntil("the dialog", () -> c.get().getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null
                    && c.get().getSupportFragmentManager().findFragmentByTag("UpdateDialog").getView() != null);
            c.get().getSupportFragmentManager().findFragmentByTag("UpdateDialog").getView()
                    .findViewById(R.id.dialog_confirm_button).performClick();
            AppTestSupport.idleUntil("the logout", () -> !SettingsPrefs.getInstance().isLoggedIn());
        }
        // Log-out also clears the VIP state, not only the stored token.
        assertFalse(VipStatusManager.INSTANCE.isVipActive());
        assertNotEquals("", token);
    }

    @Test
    public void settingsChooseTheDecoderAndAboutShowsTheTerms() throws Exception {
        Intent decoder, about;
        try (ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup()) {
            c.get().findViewById(R.id.mr_decode).performClick();
            decoder = AppTestSupport.nextStarted();
            // Idling between the clicks lets the first start complete, so each nextStarted returns
            // the intent of the click just before it.
            shadowOf(Looper.getMainLooper()).idle();
            c.get().findViewById(R.id.mr_about_us).performClick();
            about = AppTestSupport.nextStarted();
        }
        try (ActivityController<DecoderActivity> c = Robolectric.buildActivity(DecoderActivity.class, decoder).setup()) {
            RecyclerView rows = c.get().findViewById(R.id.rv_decoder);
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            rows.layout(0, 0, 1080, rows.getMeasuredHeight());
            // The rows are laid out by hand so that view holders exist. The row at position 2 is
            // the one whose click stores DecoderType.SOFTWARE as the decode mode.
            rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        }
        assertEquals(DecoderType.SOFTWARE.toInt(), SettingsPrefs.getInstance().getDecodeMode());
        Intent terms, privacy;
        try (ActivityController<AboutActivity> c = Robolectric.buildActivity(AboutActivity.class, about).setup()) {
            c.get().findViewById(R.id.rl_about_agreement).performClick();
            terms = AppTestSupport.nextStarted();
            shadowOf(Looper.getMainLooper()).idle();
            c.get().findViewById(R.id.rl_about_privacy).performClick();
            privacy = AppTestSupport.nextStarted();
        }
        try (ActivityController<UserTermsActivity> c = Robolectric.buildActivity(UserTermsActivity.class, terms).setup()) {
            // Each content screen is checked only by the opening words of its text.
            assertTrue(((TextView) c.get().findViewById(R.id.content_tv)).getText().toString().startsWith("用户协议"));
        }
        try (ActivityController<PrivacyActivity> c = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup()) {
            assertTrue(((TextView) c.get().findViewById(R.id.content)).getText().toString().startsWith("隐私协议"));
        }
    }

    @Test
    public void theLanguageListMarksChineseWhichTheAppStartsIn() throws Exception {
        try (ActivityController<LanguageActivity> c = Robolectric.buildActivity(LanguageActivity.class).setup()) {
            RecyclerView rows = c.get().findViewById(R.id.rv_list);
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            rows.layout(0, 0, 1080, rows.getMeasuredHeight());
            // Row 0 is simplified Chinese, and its selection mark is visible because it is the
            // language already in use.
            View row = rows.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("简体中文", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            assertEquals(View.VISIBLE, row.findViewById(R.id.iv_select).getVisibility());
            // Picking the language already in use changes nothing, so the app does not restart.
            row.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // No activity is started, so no restart happened.
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        // The stored language stays "zh" after the click.
        assertEquals("zh", LanguageHelper.getLanguage(RuntimeEnvironment.getApplication()));
    }
}
