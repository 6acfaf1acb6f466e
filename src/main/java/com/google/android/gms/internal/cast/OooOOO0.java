/*
 * SessionProvider that creates CastSession objects from the stored CastOptions and callback, each
 * with a fresh SessionListener, and takes resumability from the options.
 */
package com.google.android.gms.internal.cast;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.CastOptions;

import app.cast2.ApplicationTokenFactory;

import app.cast3.SessionProvider;

import app.cast3.CastSession2;

import app.cast3.CastSession;

import cast.image.SessionListener;

public final class OooOOO0 extends SessionProvider {
    private final CastOptions OooO0Oo;
    private final o0OO00O_2 OooO0o0;

    public OooOOO0(Context context, CastOptions castOptions2, o0OO00O_2 callback) {
        // The token passed to the superclass depends on the options: if OooOoO() is empty,
        // OooOo00() alone builds an application token; otherwise both values build a namespace
        // token.
        super(context, castOptions2.OooOoO().isEmpty() ? ApplicationTokenFactory.buildApplicationToken(castOptions2.OooOo00()) : ApplicationTokenFactory.buildNamespaceToken(castOptions2.OooOo00(), castOptions2.OooOoO()));
        this.OooO0Oo = castOptions2;
        this.OooO0o0 = callback;
    }

    @Override
    public final CastSession2 createSession(@Nullable String str) {
        return new CastSession(getContext(), getSessionCategory(), str, this.OooO0Oo, this.OooO0o0, new SessionListener(getContext(), this.OooO0Oo, this.OooO0o0));
    }

    @Override
    public final boolean canResume() {
        // Resumability is read from the options on every call.
        return this.OooO0Oo.OooOo0o();
    }
}
