/*
 * Process-wide cache of the signed-in account and its options, backed by SignInAccountStore. The
 * single instance loads both values from the store when it is first built. clearAuth and saveAuth
 * change the store first and then the cached fields, each while holding the instance lock.
 */
package app.signin;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInManager {
    @Nullable
    private static SignInManager instance;
    @Nullable
    GoogleSignInOptions options;
    @Nullable
    GoogleSignInAccount account;
    final  SignInAccountStore storage;

    private SignInManager(final Context appContext) {
        storage = SignInAccountStore.getInstance(appContext);
        account = storage.getDefaultAccount();
        options = storage.getDefaultOptions();
    }

    /**
     * Both static methods lock the class, so only one instance is ever created; the nested call
     * re-enters the same lock.
     */
    private static synchronized SignInManager createInstance(final Context appContext) {
        if (instance != null) return instance;
        instance = new SignInManager(appContext);
        return instance;
    }

    public static synchronized SignInManager getInstance(@NonNull final Context context) {
        // Only the application context reaches the singleton, so it does not hold on to an
        // Activity.
        return createInstance(context.getApplicationContext());
    }

    public final synchronized void clearAuth() {
        storage.clearAll();
        account = null;
        options = null;
    }

    public final synchronized void saveAuth(final GoogleSignInOptions options, final GoogleSignInAccount account) {
        storage.saveDefaults(account, options);
        this.account = account;
        this.options = options;
    }
}
