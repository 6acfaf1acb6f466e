/*
 * Runs the app's ApiClient under Robolectric against a StubServer that is started once for the
 * class and stopped after the last test. Callbacks fill a Result, and await waits through
 * AppTestSupport.idleUntil until either callback has set done. A test may store a login token in
 * SettingsPrefs, and the @After step clears it so the next test starts logged out.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.hv.overseas.hltv.AppTestSupport;
import com.hv.overseas.hltv.model.bean.LoginData;
import com.hv.overseas.hltv.model.bean.UserInfo;
import com.hv.overseas.hltv.util.AppUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.session.SettingsPrefs;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubs.server.StubServer;

/** The app's ApiClient, as TelneRiaApp sets it up, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ApiLayerTest {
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
    public void logOut() {
        SettingsPrefs.getInstance().setToken(null);
    }

    /** What the callback got: the data, or the failure's code. */
    private static final class Result<T> implements ResultCallback<T> {
        /**
         * done is volatile because the callback may run on another thread than the test; data and
         * code are written before done, so a reader that sees done also sees them.
         */
        volatile boolean done;
        T data;
        int code;

        @Override
        public void onSuccess(T response) {
            data = response;
            done = true;
        }

        @Override
        public void onFailure(int code, String errorMsg) {
            this.code = code;
            done = true;
        }

        Result<T> await() throws InterruptedException {
            AppTestSupport.idleUntil("the answer", () -> done);
            return this;
        }
    }

    /** The login body as LoginActivity builds it. */
    private static Result<LoginData> login(String email, String password) throws Exception {
        JSONObject body = new JSONObject();
        // The password is encrypted with AppUtils.encryptAES under the given key before it goes
        // into the body, and ydtoken is sent empty.
        body.put("password", AppUtils.encryptAES(password, "YOUR_16_CHAR_KEY"));
        body.put("medium", email);
        body.put("ydtoken", "");
        Result<LoginData> result = new Result<>();
        ApiClient.getInstance().registerBody(RequestBody.create(MediaType.parse("application/json"), body.toString()), result);
        return result.await();
    }

    @Test
    public void loginThenUserDetailWithTheTokenHeader() throws Exception {
        server.addUser("reader@example.org", "secret-1");
        Result<LoginData> login = login("reader@example.org", "secret-1");
        // If the login failed, data is still null and this line throws, so a failed login shows up
        // as a NullPointerException before any assertion.
        SettingsPrefs.getInstance().setToken(login.data.getToken());

        Result<UserInfo> user = new Result<>();
        ApiClient.getInstance().getUserInfo(user);
        user.await();
        assertEquals("reader@example.org", user.data.getEmail());
        // A new account has no VIP time left: read as not VIP.
        assertFalse(user.data.getExpireTime() > user.data.getCurrTime());
    }
}
