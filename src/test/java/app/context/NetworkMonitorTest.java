/*
 * Checks that connectivity broadcasts become connected, changed and disconnected calls on a
 * NetworkChangeDispatcher listener, and that they stop while the app is in the background. Each
 * test sets up the monitor's registration again the way app start-up does, because its static
 * receiver and flags outlive the per-test Application. connect() swaps the shadow
 * ConnectivityManager's active network, sends the broadcast and idles the paused main looper so
 * the broadcast is delivered. The listener records each call as a string in events, which the test
 * compares in order. @After detaches the listener and puts back the network found at set-up.
 */
package app.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.hv.overseas.hltv.AppTestSupport;
import com.hv.overseas.hltv.ui.activity.SplashActivity;
import com.tg.virtualbox.utils.APN;
import com.tg.virtualbox.utils.NetworkMonitorReceiver;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.context3.ActivityStack;
import stubs.server.StubServer;

/** The app's network monitor: connectivity broadcasts reach its listeners while it is in front. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NetworkMonitorTest {
    private static StubServer server;
    /**
     * Filled in call order with strings built from each APN's toString, such as "connected WIFI"
     * or "WIFI->ETHERNET".
     */
    private final List<String> events = new ArrayList<>();
    private final NetworkChangeDispatcher.NetworkChangeListener listener = new NetworkChangeDispatcher.NetworkChangeListener() {
        public void onNetworkConnected(APN apn) { events.add("connected " + apn); }
        public void onNetworkDisconnected(APN lastApn) { events.add("disconnected " + lastApn); }
        public void onNetworkChanged(APN lastApn, APN apn) { events.add(lastApn + "->" + apn); }
    };
    private Application app;
    private ConnectivityManager network;
    private NetworkInfo online;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppTestSupport.stopServer(server);
    }

    @Before
    public void registerAsTheAppStarts() {
        app = RuntimeEnvironment.getApplication();
        // Statics outlive Robolectric's per-test Application, and Android keeps CONNECTIVITY_ACTION
        // sticky where Robolectric starts with none: register again as TelneRiaApp's start does.
        try {
            app.unregisterReceiver(NetworkMonitorManager.receiver);
        } catch (RuntimeException notRegisteredHere) {
            // registered with an earlier test's Application
        }
        // Resets the shared ActivityStack counters so that state left by an earlier test's
        // activities does not carry over.
        ActivityStack.INSTANCE.startedCount = 0;
        ActivityStack.INSTANCE.isBackground = true;
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Cleared so that init does not treat the monitor as already set up by an earlier test.
        NetworkMonitorManager.initialized = false;
        NetworkMonitorManager.init(app);
        network = (ConnectivityManager) NetworkHelper.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so @After can restore it; otherwise the next test would start with whatever network
        // the last connect() left.
        online = network.getActiveNetworkInfo();
        NetworkChangeDispatcher.getInstance().addListener(listener);
    }

    @After
    public void restoreNetwork() {
        NetworkChangeDispatcher.getInstance().removeListener(listener);
        shadowOf(network).setActiveNetworkInfo(online);
        NetworkHelper.refreshNetwork();
    }

    private void connect(int type) {
        // A negative type means no active network at all (null), which the monitor sees as
        // disconnected. Any other value is a connected network of that ConnectivityManager type.
        shadowOf(network).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // With the looper paused, the broadcast stays queued until the looper is idled, so events
        // and the cached info change only after this line.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean receiverRegistered() {
        // Looks only at the shadow Application's registrations and picks out the monitor's
        // receiver by its NetworkMonitorReceiver type.
        return shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.getBroadcastReceiver() instanceof NetworkMonitorReceiver);
    }

    @Test
    public void tracksTheNetworkInFrontAndStopsInTheBackground() throws Exception {
        try (ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup()) {
            // Starts from no network so that the first WIFI connect reports a fresh connection;
            // the events from getting to that state are dropped.
            connect(-1);
            events.clear();
            connect(ConnectivityManager.TYPE_WIFI);
            assertTrue(NetworkHelper.isNetworkConnected(app));
            connect(ConnectivityManager.TYPE_ETHERNET);
            connect(-1);
            assertFalse(NetworkHelper.isNetworkConnected(app));
            // Trace: null to WIFI gives a connection, WIFI to ETHERNET a change carrying both
            // APNs, and ETHERNET to null a disconnect carrying the last APN.
            assertEquals(List.of("connected WIFI", "WIFI->ETHERNET", "disconnected ETHERNET"), events);

            // In the background the receiver is unregistered: a change is not seen.
            splash.pause().stop();
            assertFalse(receiverRegistered());
            events.clear();
            connect(ConnectivityManager.TYPE_WIFI);
            // The cache still holds the NO_NETWORK left by connect(-1), which shows the broadcast
            // was not received.
            assertEquals(APN.NO_NETWORK, NetworkHelper.getCachedNetInfo().apn);
            assertEquals(List.of(), events);

            // Back in front it registers again and sees the network.
            splash.restart().resume();
            assertTrue(receiverRegistered());
            // The network is already WIFI, yet this reports "connected WIFI" because the cached
            // value is still NO_NETWORK from the background phase.
            connect(ConnectivityManager.TYPE_WIFI);
            assertEquals(List.of("connected WIFI"), events);
            assertEquals(APN.WIFI, NetworkHelper.getCachedNetInfo().apn);
        }
    }
}
