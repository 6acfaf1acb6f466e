package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;

/** Holds a listener and calls it on its looper; the key names the registration. */
public final class ListenerHolder<L> {
    private final Handler handler;
    @Nullable
    private volatile L listener;
    private final ListenerKey<L> listenerKey;

    public ListenerHolder(Looper looper, L listener, String tag) {
        this.handler = new Handler(looper);
        this.listener = listener;
        this.listenerKey = new ListenerKey<>(listener, tag);
    }

    @Nullable
    public ListenerKey<L> getListenerKey() {
        return listenerKey;
    }

    /** Calls the listener on its looper, unless it was cleared meanwhile. */
    public void notifyListener(Notifier<? super L> notifier) {
        handler.post(() -> {
            L current = listener;
            if (current != null) {
                notifier.notifyListener(current);
            }
        });
    }

    public void clear() {
        listener = null;
    }

    /** A call made on the listener. */
    public interface Notifier<L> {
        void notifyListener(L listener);
    }

    /** Names a listener registration: the listener and a tag. */
    public static final class ListenerKey<L> {
        private final L listener;
        private final String tag;

        ListenerKey(L listener, String tag) {
            this.listener = listener;
            this.tag = tag;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ListenerKey)) {
                return false;
            }
            ListenerKey<?> other = (ListenerKey<?>) obj;
            return listener == other.listener && Objects.equal(tag, other.tag);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener) * 31 + tag.hashCode();
        }
    }
}
