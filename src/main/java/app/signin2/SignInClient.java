package app.signin2;

import com.google.android.gms.common.api.OooO00o_2;

import app.signin3.SignInCallbacks;

/**
 * The sign-in client: OooOOO connects it, OooO0oO signs in and answers the callbacks.
 */
public interface SignInClient extends OooO00o_2.OooOO0_2 {
    void OooO0oO(SignInCallbacks callbacks);
    void OooOOO();
}
