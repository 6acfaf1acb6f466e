/*
 * Packages a register call, an unregister call and a completion Runnable. The nested Builder
 * collects two RemoteBiConsumer lambdas, a ListenerHolder, optional features and a method key.
 * build() wraps the lambdas as anonymous subclasses of OooOO0_2 and OooOOO_2 whose callbacks
 * forward to them. The unregister call is created from holder.getListenerKey(), and the built
 * holder's completion is an empty Runnable.
 */
package app.auth.connect;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ListenerHolder;

import app.tasks.TaskCompletionSource;

public final class RegistrationHolder {

    public final com.google.android.gms.common.api.internal.OooOO0_2<com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, ?> registerCall;
    public final com.google.android.gms.common.api.internal.OooOOO_2<com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, ?> unregisterCall;
    /**
     * Stored as given; build() always supplies an empty lambda.
     */
    public final Runnable completion;

    public RegistrationHolder(@NonNull com.google.android.gms.common.api.internal.OooOO0_2<com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, ?> registerCall,
                              @NonNull com.google.android.gms.common.api.internal.OooOOO_2<com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, ?> unregisterCall,
                              @NonNull Runnable completion) {
        this.registerCall = registerCall;
        this.unregisterCall = unregisterCall;
        this.completion = completion;
    }

    /**
     * Type parameters are fixed at the call site, and each call returns a fresh Builder with every
     * field unset.
     */
    @NonNull
    public static <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, L> Builder<A, L> builder() {
        return new Builder<>();
    }

    /** Builds the register and unregister calls of one listener from two remote calls. */
    public static final class Builder<A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, L> {
        private RemoteBiConsumer<A, TaskCompletionSource<Void>> register;
        private RemoteBiConsumer<A, TaskCompletionSource<Boolean>> unregister;
        private ListenerHolder<L> holder;
        /**
         * Stays null unless setFeatures is called, and build passes it on as is.
         */
        private Feature[] features;
        /**
         * Defaults to 0 when setMethodKey is never called.
         */
        private int methodKey;

        private Builder() {
        }

        @NonNull
        public Builder<A, L> withHolder(@NonNull ListenerHolder<L> holder) {
            this.holder = holder;
            return this;
        }

        @NonNull
        public Builder<A, L> register(@NonNull RemoteBiConsumer<A, TaskCompletionSource<Void>> register) {
            this.register = register;
            return this;
        }

        @NonNull
        public Builder<A, L> unregister(@NonNull RemoteBiConsumer<A, TaskCompletionSource<Boolean>> unregister) {
            this.unregister = unregister;
            return this;
        }

        @NonNull
        public Builder<A, L> setFeatures(@NonNull Feature... features) {
            // The varargs array is stored without copying, so if the caller passes an array, later
            // changes to it show through.
            this.features = features;
            return this;
        }

        @NonNull
        public Builder<A, L> setMethodKey(int methodKey) {
            this.methodKey = methodKey;
            return this;
        }

        @NonNull
        @SuppressWarnings({"unchecked", "rawtypes"})
        public RegistrationHolder build() {
            // All three checks run before anything is built; a missing register, unregister or
            // holder throws IllegalArgumentException with the given message.
            com.google.android.gms.common.internal.Preconditions.checkArgument(register != null, "Must set register function");
            com.google.android.gms.common.internal.Preconditions.checkArgument(unregister != null, "Must set unregister function");
            com.google.android.gms.common.internal.Preconditions.checkArgument(holder != null, "Must set holder");
            // Copied into effectively final locals that the anonymous classes capture, so later
            // setter calls on this builder do not change a holder already built.
            RemoteBiConsumer<A, TaskCompletionSource<Void>> registerCall = register;
            RemoteBiConsumer<A, TaskCompletionSource<Boolean>> unregisterCall = unregister;
            com.google.android.gms.common.api.internal.OooOO0_2<A, L> registerMethod = new com.google.android.gms.common.api.internal.OooOO0_2<A, L>(holder, features, methodKey) {
                @Override
                protected void registerListener(A client, TaskCompletionSource<Void> completionSource) throws android.os.RemoteException {
                    registerCall.accept(client, completionSource);
                }
            };
            // Built from holder.getListenerKey() rather than the holder itself, and takes no
            // features or method key.
            com.google.android.gms.common.api.internal.OooOOO_2<A, L> unregisterMethod = new com.google.android.gms.common.api.internal.OooOOO_2<A, L>(holder.getListenerKey()) {
                @Override
                protected void unregisterListener(A client, TaskCompletionSource<Boolean> completionSource) throws android.os.RemoteException {
                    unregisterCall.accept(client, completionSource);
                }
            };
            // Raw casts widen the A-typed call objects to the fields' OooO0O0_2 type parameter,
            // which the generics cannot express directly.
            return new RegistrationHolder((com.google.android.gms.common.api.internal.OooOO0_2) registerMethod, (com.google.android.gms.common.api.internal.OooOOO_2) unregisterMethod, () -> { });
        }
    }
}
