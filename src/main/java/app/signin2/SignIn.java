/*
 * Defines the public and internal sign-in API descriptors, each pairing a name with its own client
 * factory and client key, plus the profile and email scopes.
 */
package app.signin2;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.Scope;

public final class SignIn {
    public static final OooO00o_2.OooOO0O_2<com.google.android.gms.signin.internal.OooO00o_2> CLIENT_KEY = new OooO00o_2.OooOO0O_2<>();
    public static final OooO00o_2.OooOO0O_2<com.google.android.gms.signin.internal.OooO00o_2> INTERNAL_CLIENT_KEY = new OooO00o_2.OooOO0O_2<>();
    public static final OooO00o_2.OooO00o_3<com.google.android.gms.signin.internal.OooO00o_2, SignInOptions> CLIENT_BUILDER = new SignInClientFactory();
    static final OooO00o_2.OooO00o_3<com.google.android.gms.signin.internal.OooO00o_2, SignInInternalOptions> INTERNAL_CLIENT_BUILDER = new SignInInternalClientFactory();
    public static final Scope PROFILE_SCOPE = new Scope("profile");
    public static final Scope EMAIL_SCOPE = new Scope("email");
    /**
     * Static fields initialize in textual order, so the keys and builders above must stay declared
     * before API and INTERNAL_API, or these would receive null.
     */
    public static final OooO00o_2<SignInOptions> API = new OooO00o_2<>("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);
    public static final OooO00o_2<SignInInternalOptions> INTERNAL_API = new OooO00o_2<>("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);
}
