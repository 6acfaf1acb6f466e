package app.signin2;

import com.google.android.gms.common.api.OooO00o_2;

import app.signin3.SignInCallbacks;

/**
 * onResult carries callbacks, while onFailure carries no detail about the cause.
 */
public interface SignInClient extends OooO00o_2.OooOO0_2 {
    void onResult(SignInCallbacks callbacks);
    void onFailure();
}
