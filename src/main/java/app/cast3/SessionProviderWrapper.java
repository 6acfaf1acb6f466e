/*
 * Puts a SessionProvider behind the session-provider binder stub. The namespace comes from
 * getSessionCategory, availability from canResume, and session lookup from createSession.
 */
package app.cast3;

import androidx.annotation.Nullable;

import wrapper.ObjectWrapper;

final class SessionProviderWrapper extends SessionProviderStub {
    final SessionProvider provider;

    /**
     * Only the provider is kept. The Helpers argument is not stored.
     */
    SessionProviderWrapper(SessionProvider sessionProvider, Helpers helpers) {
        this.provider = sessionProvider;
    }

    @Override
    public final String getNamespace() {
        return this.provider.getSessionCategory();
    }

    @Override
    public final boolean isAvailable() {
        return this.provider.canResume();
    }

    @Override
    @Nullable
    public final ObjectWrapper lookupSession(@Nullable String str) {
        CastSession2 createSession = this.provider.createSession(str);
        // When the provider returns no session, the lookup returns null instead of a wrapper. The
        // stub then writes that null into the binder reply.
        if (createSession == null) {
            return null;
        }
        return createSession.getWrappedObject();
    }
}
