package com.google.android.gms.common.api;

/**
 * An object representing a resource that can be released.
 */
public interface Releasable {
    /**
     * Frees whatever resource the implementing object holds.
     */
    void release();
}
