/*
 * The options type for SignIn.INTERNAL_API; its equals and hashCode both throw instead of
 * returning a value.
 */
package app.signin2;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.OooO00o_2;

public final class SignInInternalOptions implements OooO00o_2.OooO0o_2 {
    @Override
    public final boolean equals(@Nullable Object object) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
