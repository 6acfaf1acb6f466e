/*
 * Holds a Status together with an optional GoogleSignInAccount. getSignInAccount returns null when
 * no account is set, and OooOO0o returns the status for the interface it implements.
 */
package app.auth2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.OooOOO_2;
import com.google.android.gms.common.api.Status;

public class SignInResult implements OooOOO_2 {
    private Status status;
    @Nullable
    private GoogleSignInAccount account;

    @Nullable
    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    @Override
    @NonNull
    public Status OooOO0o() {
        return status;
    }
}
