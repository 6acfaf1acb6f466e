package app.cast3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.CastOptions;

import java.util.List;

/**
 * The app's cast options, named in the manifest metadata for CastContext: films go to the default
 * media receiver, with no extra namespaces, session resumption or media notification.
 */
public final class CastOptionsProvider implements OptionsProvider {
    /** The application id of the default media receiver. */
    static final String DEFAULT_MEDIA_RECEIVER_APPLICATION_ID = "CC1AD845";

    @NonNull
    @Override
    public CastOptions getCastOptions(@NonNull Context context) {
        return new CastOptions(DEFAULT_MEDIA_RECEIVER_APPLICATION_ID, null, false, null);
    }

    @Nullable
    @Override
    public List<SessionProvider> getAdditionalSessionProviders(@NonNull Context context) {
        return null;
    }
}
