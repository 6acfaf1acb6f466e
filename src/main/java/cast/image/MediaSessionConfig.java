/*
 * Value object grouping the settings of a media session: whether it is enabled, an integer mode,
 * an optional label, a package name, an optional session token, and auto-play and foreground
 * flags. Every field is final and is set once by the constructor.
 */
package cast.image;

import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.Nullable;

final class MediaSessionConfig {
    public final boolean autoPlay;
    public final boolean enabled;
    public final boolean foreground;
    public final int mode;

    @Nullable
    public final String label;
    public final String packageName;

    @Nullable
    public final MediaSessionCompat.Token sessionToken;

    public MediaSessionConfig(boolean enabled, int mode, @Nullable String label, String packageName, @Nullable MediaSessionCompat.Token token, boolean autoPlay, boolean foreground) {
        this.enabled = enabled;
        this.mode = mode;
        this.label = label;
        this.packageName = packageName;
        this.sessionToken = token;
        this.autoPlay = autoPlay;
        this.foreground = foreground;
    }
}
