/*
 * Turns a FeatureGatedOperation.Builder into an operation. The feature list, flag and version go
 * to the superclass, and doExecute hands the client and completion source to the consumer taken
 * from the builder.
 */
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OooO00o_2;

import app.auth.connect.RemoteBiConsumer;
import app.tasks.TaskCompletionSource;

/** The operation a FeatureGatedOperation.Builder builds: it runs the builder's execute consumer. */
final class BuiltFeatureGatedOperation<A extends OooO00o_2.OooO0O0_2, ResultT> extends FeatureGatedOperation<A, ResultT> {
    private final RemoteBiConsumer<A, TaskCompletionSource<ResultT>> execute;

    @SuppressWarnings("unchecked")
    BuiltFeatureGatedOperation(FeatureGatedOperation.Builder<A, ResultT> builder, @Nullable Feature[] features, boolean allowsFeatures, int featureVersion) {
        super(features, allowsFeatures, featureVersion);
        // Keeps the consumer the builder held at construction time, so replacing it on the builder
        // afterwards does not reach this operation.
        this.execute = FeatureGatedOperation.Builder.getExecute(builder);
    }

    @Override
    protected void doExecute(A client, TaskCompletionSource<ResultT> completionSource) throws RemoteException {
        execute.accept(client, completionSource);
    }
}
