/*
 * Builds encoded token strings from an application id, optionally with a collection of namespaces.
 * Each method rejects a null argument, fills a fresh TokenBuilder, and returns TokenEncoder.encode
 * applied to the built result.
 */
package app.cast2;

import androidx.annotation.NonNull;

import java.util.Collection;

public final class ApplicationTokenFactory {

    @NonNull
    public static String buildApplicationToken(@NonNull String applicationId) throws IllegalArgumentException {
        // @NonNull is not enforced at run time, so a null id is caught here and fails with
        // IllegalArgumentException before any builder is created.
        if (applicationId == null) {
            throw new IllegalArgumentException("applicationId cannot be null");
        }

        TokenBuilder tokenBuilder = new TokenBuilder();
        tokenBuilder.setApplicationId(applicationId);
        return TokenEncoder.encode(tokenBuilder.build());
    }

    @NonNull
    public static String buildNamespaceToken(@NonNull String applicationId, @NonNull Collection<String> namespaces) {
        if (applicationId == null) {
            throw new IllegalArgumentException("applicationId cannot be null");
        }

        // The namespaces are checked after the id, so when both are null the id message is the one
        // reported.
        if (namespaces == null) {
            throw new IllegalArgumentException("namespaces cannot be null");
        }

        TokenBuilder tokenBuilder = new TokenBuilder();
        tokenBuilder.setApplicationId(applicationId);
        tokenBuilder.setNamespaces(namespaces);

        return TokenEncoder.encode(tokenBuilder.build());
    }


}
