/*
 * Binder-side adapter that sends each session call to a single CastSession2. It returns the
 * wrapped session and its duration, and maps every Bundle or boolean notification onto one session
 * lifecycle method.
 */
package app.cast3;

import android.os.Bundle;

import androidx.annotation.Nullable;

import wrapper.ObjectWrapper;
import wrapper.ObjectWrapperUtils;

final class SessionStub2 extends SessionProxyStub {
    final CastSession2 session;

    /**
     * Only the session is kept. The Constants argument is not stored.
     */
    SessionStub2(CastSession2 castSession, Constants constants) {
        this.session = castSession;
    }

    @Override
    public final ObjectWrapper getWrappedSession() {
        // Wraps the session itself, so the other side receives the same object that this adapter
        // forwards to.
        return ObjectWrapperUtils.wrap(this.session);
    }

    @Override
    public final long getSessionTime() {
        return this.session.getSessionDuration();
    }

    @Override
    public final void onExtrasChanged(@Nullable Bundle failureInfo) {
        // Each Bundle, which may be null, is passed on unchanged to the session method this
        // notification is mapped to.
        this.session.onStarted(failureInfo);
    }

    @Override
    public final void onExtrasUpdated(@Nullable Bundle failureInfo) {
        this.session.onResuming(failureInfo);
    }

    @Override
    public final void setSessionActive(boolean active) {
        // The active flag goes straight to onConnectionChanged, with no state kept here.
        this.session.onConnectionChanged(active);
    }

    @Override
    public final void onSessionInfoUpdated(@Nullable Bundle metadata) {
        this.session.onResumed(metadata);
    }

    @Override
    public final void onSessionConfigured(@Nullable Bundle failureInfo) {
        this.session.onSessionStarted(failureInfo);
    }

    @Override
    public final void onSessionRestored(@Nullable Bundle metadata) {
        this.session.onEnding(metadata);
    }
}
