/*
 * Saves and loads the default sign-in account and its options as JSON in the private
 * SharedPreferences file "com.google.android.gms.signin". The key "defaultGoogleSignInAccount"
 * holds an account id, and the JSON for that account is stored under "googleSignInAccount:<id>"
 * and "googleSignInOptions:<id>". One process-wide instance is created lazily under the static
 * lock sLk. Each single preference read or write takes the instance lock mLk, but a sequence of
 * calls such as saveDefaults is not locked as a whole.
 */
package app.signin;

import com.google.android.gms.common.internal.Preconditions;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public class SignInAccountStore {
  @Nullable
  @GuardedBy("sLk")
  private static SignInAccountStore sInstance;
  private static final Lock sLk = new ReentrantLock();
  private final Lock mLk = new ReentrantLock();
  @GuardedBy("mLk")
  private final SharedPreferences mPrefs;

  SignInAccountStore(Context context) {
    // Mode 0 is Context.MODE_PRIVATE.
    this.mPrefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
  }

  /**
   * Example: makeKey("googleSignInOptions", "42") returns "googleSignInOptions:42". A null id
   * becomes the text "null", both in the size estimate and in the appended text.
   */
  private static final String makeKey(String prefix, String accountId) {
    int length = String.valueOf(accountId).length();
    StringBuilder sb = new StringBuilder(prefix.length() + 1 + length);
    sb.append(prefix);
    sb.append(":");
    sb.append(accountId);
    return sb.toString();
  }

  @NonNull
  public static SignInAccountStore getInstance(@NonNull Context context) {
    Preconditions.checkNotNull(context);
    sLk.lock();
    try {
      if (sInstance == null) {
        // The application context is stored so that the singleton does not keep whichever context
        // the first caller passed.
        sInstance = new SignInAccountStore(context.getApplicationContext());
      }
      SignInAccountStore signInAccountStore = sInstance;
      sLk.unlock();
      return signInAccountStore;
    } catch (Throwable th) {
      sLk.unlock();
      throw th;
    }
  }

  public void clearAll() {
    this.mLk.lock();
    try {
      // Removes every key in the file, including the refresh token. apply() writes to disk in the
      // background.
      this.mPrefs.edit().clear().apply();
    } finally {
      this.mLk.unlock();
    }
  }

  @Nullable
  public GoogleSignInAccount getDefaultAccount() {
    String accountId = getString("defaultGoogleSignInAccount");
    GoogleSignInAccount googleSignInAccount = null;
    // The result is null when there is no default id, the id is empty, no JSON is stored for it,
    // or the JSON fails to parse. A parse error is swallowed and gives null.
    if (!TextUtils.isEmpty(accountId)) {
      String json = getString(makeKey("googleSignInAccount", accountId));
      if (json != null) {
        try {
          googleSignInAccount = GoogleSignInAccount.Oooo0O0(json);
        } catch (JSONException e) {
        }
      }
    }
    return googleSignInAccount;
  }

  @Nullable
  public GoogleSignInOptions getDefaultOptions() {
    String accountId = getString("defaultGoogleSignInAccount");
    GoogleSignInOptions googleSignInOptions = null;
    if (!TextUtils.isEmpty(accountId)) {
      String json = getString(makeKey("googleSignInOptions", accountId));
      if (json != null) {
        try {
          googleSignInOptions = GoogleSignInOptions.Oooo00o(json);
        } catch (JSONException e) {
        }
      }
    }
    return googleSignInOptions;
  }

  @Nullable
  public String getRefreshToken() {
    return getString("refreshToken");
  }

  @Nullable
  protected final String getString(@NonNull String key) {
    this.mLk.lock();
    try {
      return this.mPrefs.getString(key, null);
    } finally {
      this.mLk.unlock();
    }
  }

  protected final void putString(@NonNull String key, @NonNull String value) {
    this.mLk.lock();
    try {
      // apply() updates the in-memory values at once and writes to disk in the background, so a
      // getString right after sees the new value.
      this.mPrefs.edit().putString(key, value).apply();
    } finally {
      this.mLk.unlock();
    }
  }

  /**
   * The default id is written first and the JSON entries after it. A reader running between these
   * separate writes can see the id before its JSON exists, and then gets null from
   * getDefaultAccount or getDefaultOptions.
   */
  public void saveDefaults(@NonNull GoogleSignInAccount googleSignInAccount, @NonNull GoogleSignInOptions googleSignInOptions) {
    Preconditions.checkNotNull(googleSignInAccount);
    Preconditions.checkNotNull(googleSignInOptions);
    putString("defaultGoogleSignInAccount", googleSignInAccount.Oooo0oo());
    Preconditions.checkNotNull(googleSignInAccount);
    Preconditions.checkNotNull(googleSignInOptions);
    String accountId = googleSignInAccount.Oooo0oo();
    putString(makeKey("googleSignInAccount", accountId), googleSignInAccount.Oooo());
    putString(makeKey("googleSignInOptions", accountId), googleSignInOptions.Oooo());
  }
}
