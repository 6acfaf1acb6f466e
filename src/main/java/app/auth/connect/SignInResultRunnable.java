/*
 * Carries a coordinator and a sign-in response across a handler post, then hands both to
 * SignInCoordinator.handleSignInResponse when run.
 */
package app.auth.connect;

import com.google.android.gms.signin.internal.zak;

final class SignInResultRunnable implements Runnable {
    final SignInCoordinator coordinator;
    final zak response;

    SignInResultRunnable(SignInCoordinator coordinator, zak response) {
        this.coordinator = coordinator;
        this.response = response;
    }

    @Override
    public final void run() {
        SignInCoordinator.handleSignInResponse(coordinator, response);
    }
}
