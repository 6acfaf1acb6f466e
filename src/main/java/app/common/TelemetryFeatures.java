/*
 * Declares the CLIENT_TELEMETRY feature at version 1, both alone and as a one-element array.
 */
package app.common;

import com.google.android.gms.common.Feature;

public final class TelemetryFeatures {
    public static final Feature telemetryFeature = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] telemetryFeatures = new Feature[] { telemetryFeature };
}
