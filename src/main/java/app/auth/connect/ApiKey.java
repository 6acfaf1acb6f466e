/*
 * Value key for an API together with its options and account name. equals compares all three
 * fields with null-tolerant equality, and hashCode returns a hash computed once from the same
 * three.
 */
package app.auth.connect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ApiKey<O extends com.google.android.gms.common.api.OooO00o_2.OooO0o_2> {
    /**
     * Static factory, because the constructor is private; options and accountName may be null.
     */
    @NonNull
    public static <O extends com.google.android.gms.common.api.OooO00o_2.OooO0o_2> ApiKey<O> create(@NonNull com.google.android.gms.common.api.OooO00o_2<O> api, @Nullable O options, @Nullable String accountName) {
        return new ApiKey<O>(api, options, accountName);
    }
    @NonNull
    public final String getApiName() {
        // Returns whatever the api's OooO0OO() returns.
        return this.api.OooO0OO();
    }
    private final int hashCode;
    private final com.google.android.gms.common.api.OooO00o_2<O> api;
    @Nullable
    private final O options;
    @Nullable
    private final String accountName;
    private ApiKey(com.google.android.gms.common.api.OooO00o_2<O> api, @Nullable O options, @Nullable String accountName) {
        this.api = api;
        this.options = options;
        this.accountName = accountName;
        // Computed once here. The fields are final, so this hash stays consistent with equals as
        // long as the components' own hashes do not change.
        hashCode = com.google.android.gms.common.internal.Objects.hashCode(api, options, accountName);
    }
    @Override
    public final int hashCode() {
        return hashCode;
    }
    @Override
    public final boolean equals(@Nullable Object o) {
        if (o == null)
            return false;
        if (this == o)
            return true;
        // The instanceof check uses the raw type, so keys with different type arguments are still
        // equal when all three fields match.
        if (!(o instanceof ApiKey))
            return false;
        ApiKey other = (ApiKey)o;
        return com.google.android.gms.common.internal.Objects.equal(api, other.api)
                && com.google.android.gms.common.internal.Objects.equal(options, other.options)
                && com.google.android.gms.common.internal.Objects.equal(accountName, other.accountName);
    }
}
