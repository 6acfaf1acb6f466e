/*
 * BasePendingResult whose OooO0o hook returns the Status it receives as the result object itself,
 * with no wrapping or new result type.
 */
package app.auth.connect;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class StatusPendingResult extends BasePendingResult {
    public StatusPendingResult(@NonNull com.google.android.gms.common.api.OooO0o_2 client) {
        super(client);
    }

    @NonNull
    protected final com.google.android.gms.common.api.OooOOO_2 OooO0o(@NonNull Status status) {
        return status;
    }
}
