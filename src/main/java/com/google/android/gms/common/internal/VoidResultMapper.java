package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.OooOOO_2;

/** Maps any result to no value. */
final class VoidResultMapper<R extends OooOOO_2> implements ApiTaskUtils.ResultMapper<R, Void> {
    @Override
    public Void map(R result) {
        return null;
    }
}
