package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import connect.ConstructorMarker;
import app.auth.connect.RemoteBiConsumer;
import app.tasks.TaskCompletionSource;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.internal.Preconditions;

/**
 * A base class for an operation that runs against an client and may require
 * a set of features on that client.
 */
public abstract class FeatureGatedOperation<A extends OooO00o_2.OooO0O0_2, ResultT> {

    @Nullable
    private final Feature[] features;
    private final boolean allowsFeatures;
    private final int featureVersion;

    /**
     * Constructor for {@link FeatureGatedOperation}.
     * @param features The list of features that the client must have before #doExecute is called.
     * @param allowsFeatures Whether or not features should be checked before execute is called.
     * Must have a non-null features list in order for this to be true.
     * @param featureVersion The minimum version of the features the client must have before
     *                       the #doExecute is called.
     */
    protected FeatureGatedOperation(@Nullable Feature[] features,
                                    boolean allowsFeatures,
                                    int featureVersion) {
        this.features = features;
        // Feature checking is only on when a features array exists; a null array forces it off
        // whatever the caller passed.
        this.allowsFeatures = features != null && allowsFeatures;
        this.featureVersion = featureVersion;
    }

    /**
     * Creates a new {@link FeatureGatedOperation.Builder}.
     */
    @NonNull
    public static <A extends OooO00o_2.OooO0O0_2, ResultT> Builder<A, ResultT> newBuilder() {
        return new Builder<>(null);
    }

    /**
     * Performs the operation that requires the features.
     *
     * @param client The client that satisfies the provided features.
     * @param completionSource The Task Completion Source to be used to notify the caller with the
     *                     result or error of the operation.
     * @throws RemoteException if there is a problem calling into the service methods.
     */
    protected abstract void doExecute(@NonNull A client,
                                      @NonNull TaskCompletionSource<ResultT> completionSource)
            throws RemoteException;

    /**
     * Returns whether the features are checked before proceeding with doExecute.
     */
    public boolean isFeatureCheckEnabled() {
        return allowsFeatures;
    }

    /**
     * Returns the minimum version of the required features.
     */
    public final int getFeatureVersion() {
        // Defaults to 0 when built through Builder without setFeatureVersion.
        return featureVersion;
    }

    /**
     * Returns the array of features that the client needs to have available before doExecute.
     */
    @Nullable
    public final Feature[] getFeatures() {
        // Returns the stored array itself, not a copy; null when no features were given.
        return features;
    }

    /**
     * Builder class for FeatureGatedOperation.
     */
    public static class Builder<A extends OooO00o_2.OooO0O0_2, ResultT> {
        private boolean allowsFeatures;
        private int featureVersion;
        private Feature[] features;

        private RemoteBiConsumer<A, TaskCompletionSource<ResultT>> execute;

        /**
         * Defaults are checking allowed and minimum version 0. If setFeatures is never called,
         * build passes null features, so the built operation reports checking disabled.
         */
        Builder(ConstructorMarker marker) {
            allowsFeatures = true;
            featureVersion = 0;
        }

        /**
         * Static accessor to the execute consumer, which is null until setExecute is called; build
         * refuses that state.
         */
        static RemoteBiConsumer getExecute(Builder builder) {
            return builder.execute;
        }

        /**
         * Sets the BiConsumer that executes the transaction with the service. The first argument
         * is the api's client and the second argument is the task completion source whose result
         * will be set when the call completes.
         */
        @NonNull
        public Builder<A, ResultT> setExecute(
                @NonNull RemoteBiConsumer<A, TaskCompletionSource<ResultT>> execute) {
            this.execute = execute;
            return this;
        }

        /**
         * Sets whether or not features should be checked before calling execute.
         *
         * @see FeatureGatedOperation#isFeatureCheckEnabled()
         */
        @NonNull
        public Builder<A, ResultT> setAllowsFeatures(boolean allowsFeatures) {
            this.allowsFeatures = allowsFeatures;
            return this;
        }

        /**
         * Sets the array of features the api requires before calling execute.
         *
         * @see FeatureGatedOperation#getFeatures()
         */
        @NonNull
        public Builder<A, ResultT> setFeatures(@NonNull Feature... features) {
            // Stores the caller's array as given, without a copy, so later edits to that array
            // show through getFeatures.
            this.features = features;
            return this;
        }

        /**
         * Sets the minimum version of the features the api requires before calling execute.
         *
         * @see FeatureGatedOperation#getFeatureVersion()
         */
        @NonNull
        public Builder<A, ResultT> setFeatureVersion(int featureVersion) {
            // No range check is made; any int, including a negative one, is stored.
            this.featureVersion = featureVersion;
            return this;
        }

        @NonNull
        public FeatureGatedOperation<A, ResultT> build() {
            // Building fails when no execute consumer was set; every other setting has a default.
            Preconditions.checkArgument(execute != null, "execute parameter required");
            return new BuiltFeatureGatedOperation(
                    this, features, allowsFeatures, featureVersion);
        }
    }
}
