package com.google.android.gms.common.api;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * A pending result that is created with its result already known.
 * That result is also handed out when a failed result is requested.
 */
final class ImmediatePendingResult<R extends OooOOO_2> extends BasePendingResult<R> {

    private final R result;

    /**
     * Creates a new ImmediatePendingResult object, with an immediate result.
     * @param client The Api client associated with this pending result.
     * @param result The result this pending result yields.
     */
    public ImmediatePendingResult(OooO0o_2 client, R result) {
        super(client);
        this.result = result;
    }

    /**
     * Returns the stored result for every status, so a failed result equals the immediate one and
     * the status is ignored.
     */
    @Override
    protected final R OooO0o(Status status) {
        return result;
    }
}
