/*
 * Mutable holder for a MediaError and an optional JSON object, with public fields and no logic.
 */
package app.cast;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.MediaError;

import org.json.JSONObject;

public final class MediaErrorInfo {
    public MediaError error;

    @Nullable
    public JSONObject json;
}
