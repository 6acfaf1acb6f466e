/*
 * Keeps one process-wide registry of ServiceConnection objects bound through it, so that each bind
 * can be paired with a later unbind. bindService forwards to bindServiceInternal, which may refuse
 * the bind based on the target package's flags. Otherwise it records trackable connections in
 * connectionMap before binding, and removes them again if the bind returns false or throws.
 * unbindService unbinds the stored connection for a tracked key and drops it from the map, while
 * untracked connections are unbound directly.
 */
package connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.oOO00O_2;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import app.pm.PackageManagerWrapper;

import app.util.PlatformVersion;

public class ConnectionTracker {
    @Nullable
    private static volatile ConnectionTracker instance;
    private static final Object instanceLock = new Object();
    @NonNull
    public ConcurrentHashMap connectionMap = new ConcurrentHashMap<>();

    private ConnectionTracker() {
    }

    @NonNull
    public static ConnectionTracker getInstance() {
        // Double-checked locking: the second null test inside the lock stops two threads that both
        // saw null from creating two trackers.
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker connectionTracker = instance;
        Preconditions.checkNotNull(connectionTracker);
        return connectionTracker;
    }

    /**
     * Any IllegalArgumentException, IllegalStateException or NoSuchElementException from the
     * platform unbind is ignored, so callers get no error for a connection that cannot be unbound.
     */
    private static void unbindSafely(Context context, ServiceConnection serviceConnection) {
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
        }
    }

    /**
     * Connections of type oOO00O_2 are never put in connectionMap; every other type is.
     */
    private static boolean isTrackable(ServiceConnection serviceConnection) {
        return !(serviceConnection instanceof oOO00O_2);
    }

    private final boolean bindServiceInternal(Context context, String str, Intent intent, ServiceConnection serviceConnection, int i, boolean z, @Nullable Executor executor) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            if ("com.google.android.gms".equals(packageName)) {
                z = false;
            }
            try {
                // If the target package's application info has flag bit 2097152 set, no bind is
                // attempted and false is returned. A package that cannot be found skips this check
                // and binding goes ahead.
                if ((PackageManagerWrapper.getInstance(context).getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    return false;
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        if (isTrackable(serviceConnection)) {
            // putIfAbsent registers the connection before binding. If an equal entry already
            // exists, it is kept rather than replaced.
            ServiceConnection serviceConnection2 = (ServiceConnection) this.connectionMap.putIfAbsent(serviceConnection, serviceConnection);
            if (serviceConnection2 != null && serviceConnection != serviceConnection2) {
                String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, str, intent.getAction());
            }
            boolean bound;
            // If binding throws, the entry is removed before rethrowing. The two-argument remove
            // deletes the entry only while its value still equals this connection.
            try {
                bound = bindServiceCompat(context, intent, serviceConnection, i, executor);
            } catch (Throwable e) {
                this.connectionMap.remove(serviceConnection, serviceConnection);
                throw e;
            }
            // A false result from the platform also undoes the registration and is passed back as
            // false.
            if (!bound) {
                this.connectionMap.remove(serviceConnection, serviceConnection);
                return false;
            }
            return bound;
        } else {
            return bindServiceCompat(context, intent, serviceConnection, i, executor);
        }
    }

    private static final boolean bindServiceCompat(Context context, Intent intent, ServiceConnection serviceConnection, int i, @Nullable Executor executor) {
        // The executor overload of bindService is used only on Android Q or later and only when an
        // executor was given; otherwise the three-argument overload is used.
        if (PlatformVersion.isAtLeastQ() && executor != null) {
            return context.bindService(intent, i, executor, serviceConnection);
        }
        return context.bindService(intent, serviceConnection, i);
    }

    public void unbindService(@NonNull Context context, @NonNull ServiceConnection serviceConnection) {
        // The platform unbind receives the object stored in the map, which can be an earlier equal
        // connection rather than the argument. The finally block removes the entry even if that
        // unbind throws an exception that unbindSafely does not catch.
        if (isTrackable(serviceConnection) && this.connectionMap.containsKey(serviceConnection)) {
            try {
                unbindSafely(context, (ServiceConnection) this.connectionMap.get(serviceConnection));
                return;
            } finally {
                this.connectionMap.remove(serviceConnection);
            }
        }
        unbindSafely(context, serviceConnection);
    }

    public final boolean bindService(@NonNull Context context, @NonNull String str, @NonNull Intent intent, @NonNull ServiceConnection serviceConnection, int i, @Nullable Executor executor) {
        return bindServiceInternal(context, str, intent, serviceConnection, i, true, executor);
    }
}
