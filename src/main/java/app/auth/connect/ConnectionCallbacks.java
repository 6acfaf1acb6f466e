/*
 * Receives connection established, with an optional hint bundle, and suspension with an integer
 * cause.
 */
package app.auth.connect;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface ConnectionCallbacks {
    void onConnected(@Nullable Bundle connectionHint);
    void onConnectionSuspended(int cause);
}
