package app.auth.connect;

import androidx.annotation.NonNull;

/**
 * Bundles a register call, its matching unregister call and a completion runnable. All three are
 * non-null and fixed after construction.
 */
public final class RegistrationHolder {

    public final com.google.android.gms.common.api.internal.OooOO0_2<com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, ?> registerCall;
    public final com.google.android.gms.common.api.internal.OooOOO_2<com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, ?> unregisterCall;
    public final Runnable completion;

    public RegistrationHolder(@NonNull com.google.android.gms.common.api.internal.OooOO0_2<com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, ?> registerCall,
                              @NonNull com.google.android.gms.common.api.internal.OooOOO_2<com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, ?> unregisterCall,
                              @NonNull Runnable completion) {
        this.registerCall = registerCall;
        this.unregisterCall = unregisterCall;
        this.completion = completion;
    }
}
