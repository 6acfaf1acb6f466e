/*
 * Holds the connection result of each queried api and builds a message that lists each api's name
 * with its result.
 */
package com.google.android.gms.common.api;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

import app.auth.connect.ApiKey;

/** Some of the apis asked about are not available; the result of each is kept. */
public class AvailabilityException extends Exception {
    private final ArrayMap<ApiKey<?>, ConnectionResult> results;

    public AvailabilityException(ArrayMap<ApiKey<?>, ConnectionResult> results) {
        this.results = results;
    }

    @Override
    public String getMessage() {
        List<String> failures = new ArrayList<>();
        // Stays true unless some entry is non-null and successful, so an empty or all-failed map
        // gets the "None" prefix. A null result still appears, printed as null.
        boolean allFailed = true;
        for (ApiKey<?> key : results.keySet()) {
            ConnectionResult result = results.get(key);
            if (result != null && result.OooOo0o()) {
                allFailed = false;
            }
            failures.add(key.getApiName() + ": " + result);
        }
        return (allFailed ? "None of the queried APIs are available. " : "Some of the queried APIs are unavailable. ") + String.join("; ", failures);
    }
}
