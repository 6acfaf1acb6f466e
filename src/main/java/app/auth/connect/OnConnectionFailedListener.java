/*
 * Receives a non-null ConnectionResult when a connection attempt fails.
 */
package app.auth.connect;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

public interface OnConnectionFailedListener {
    void onConnectionFailed(@NonNull ConnectionResult result);
}
