/*
 * Wraps a Status so the exception message reads as the code, then the text; Status(8) with no
 * message gives "8: ".
 */
package com.google.android.gms.common.api;

/** A failed API call, with its Status. */
public class ApiException extends Exception {
    protected final Status mStatus;

    public ApiException(Status status) {
        super(status.OooOOo() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.mStatus = status;
    }

    public Status getStatus() {
        return mStatus;
    }

    public int getStatusCode() {
        return mStatus.OooOOo();
    }
}
