/*
 * Reads and keeps a map from cast status codes to cast reason codes, taken from the metadata
 * bundle under a fixed key.
 */
package app.cast3;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.cast.OooOO0O_2;

import java.util.Map;

public class StatusCodeMap {
	private final Map statusCodeMap;
		public StatusCodeMap(@NonNull Bundle metadata) {
			this.statusCodeMap =
					OooOO0O_2.OooO00o(
							metadata, "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES");
		}
}
