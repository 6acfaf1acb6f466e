/*
 * Mutable builder for CastOptions: the static with-methods set one field on the given builder and
 * return that same builder for chaining, and build reads whatever values are current.
 */
package app.cast2;

import androidx.annotation.Nullable;

import java.util.Collection;

final class CastOptionsBuilder {
    /**
     * Fixed category; no method in this class changes it.
     */
    private String category = "com.google.android.gms.cast.CATEGORY_CAST";
    @Nullable
    String receiverAppId;
    @Nullable
    Collection supportedNamespaces;

    CastOptionsBuilder(CastPlaceholder4 castPlaceholder4) {
    }

    static CastOptionsBuilder withReceiverAppId(CastOptionsBuilder builder, String receiverAppId) {
        builder.receiverAppId = receiverAppId;
        return builder;
    }

    static CastOptionsBuilder withSupportedNamespaces(CastOptionsBuilder builder, Collection supportedNamespaces) {
        builder.supportedNamespaces = supportedNamespaces;
        return builder;
    }

    static CastOptions build(CastOptionsBuilder CastOptionsBuilder) {
        // An unset receiverAppId or supportedNamespaces reaches CastOptions as null, and the last
        // three arguments are always false, true and null.
        return new CastOptions(CastOptionsBuilder.category, CastOptionsBuilder.receiverAppId, CastOptionsBuilder.supportedNamespaces, false, true, null);
    }
}
