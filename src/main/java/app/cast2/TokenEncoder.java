package app.cast2;

import java.util.Locale;

/**
 * Writes a media-route category: the Cast category, then "/" and the application id in capitals,
 * then "/" and the namespaces joined by commas where there are any.
 */
final class TokenEncoder {
    static final String CATEGORY_CAST = "com.google.android.gms.cast.CATEGORY_CAST";

    private TokenEncoder() {
    }

    static String encode(TokenBuilder.Token token) {
        StringBuilder category = new StringBuilder(CATEGORY_CAST);
        if (token.applicationId != null) {
            category.append('/').append(token.applicationId.toUpperCase(Locale.ROOT));
        }
        if (!token.namespaces.isEmpty()) {
            if (token.applicationId == null) {
                category.append('/');
            }
            category.append('/');
            boolean first = true;
            for (String namespace : token.namespaces) {
                if (!first) {
                    category.append(',');
                }
                category.append(namespace);
                first = false;
            }
        }
        return category.toString();
    }
}
