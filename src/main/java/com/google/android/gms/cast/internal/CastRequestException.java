package com.google.android.gms.cast.internal;

/** A media request that could not be sent. */
public class CastRequestException extends Exception {
    public CastRequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
