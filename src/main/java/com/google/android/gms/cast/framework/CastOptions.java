package com.google.android.gms.cast.framework;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** How the app casts: the receiver application, its namespaces, resuming and media options. */
public class CastOptions {
    private final String receiverApplicationId;
    private final List<String> supportedNamespaces;
    private final boolean resumeSavedSession;
    @Nullable
    private final CastMediaOptions castMediaOptions;

    public CastOptions(String receiverApplicationId, @Nullable List<String> supportedNamespaces, boolean resumeSavedSession, @Nullable CastMediaOptions castMediaOptions) {
        this.receiverApplicationId = receiverApplicationId;
        this.supportedNamespaces = supportedNamespaces == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(supportedNamespaces));
        this.resumeSavedSession = resumeSavedSession;
        this.castMediaOptions = castMediaOptions;
    }

    /** The media options. */
    @Nullable
    public CastMediaOptions OooOOOo() {
        return castMediaOptions;
    }

    /** The id of the receiver application. */
    public String OooOo00() {
        return receiverApplicationId;
    }

    /** Whether a saved session is resumed. */
    public boolean OooOo0o() {
        return resumeSavedSession;
    }

    /** The namespaces the receiver application supports. */
    public List<String> OooOoO() {
        return supportedNamespaces;
    }
}
