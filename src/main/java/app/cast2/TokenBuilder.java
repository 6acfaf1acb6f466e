package app.cast2;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Collects the parts of a media-route category for a receiver application. */
final class TokenBuilder {
    @Nullable
    private String applicationId;
    private final List<String> namespaces = new ArrayList<>();

    void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    void setNamespaces(Collection<String> namespaces) {
        this.namespaces.clear();
        this.namespaces.addAll(namespaces);
    }

    /** The parts: the application id, then the namespaces. */
    Token build() {
        return new Token(applicationId, Collections.unmodifiableList(new ArrayList<>(namespaces)));
    }

    /** The parts of a category. */
    static final class Token {
        @Nullable
        final String applicationId;
        final List<String> namespaces;

        Token(@Nullable String applicationId, List<String> namespaces) {
            this.applicationId = applicationId;
            this.namespaces = namespaces;
        }
    }
}
