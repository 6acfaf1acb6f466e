package com.google.android.gms.internal.cast;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.CastOptions;

import app.cast2.ApplicationTokenFactory;

import castsession.BaseSessionProvider;

import app.cast3.CastSession2;

import castsession.CastSessionImpl;

import castimage.ImageProvider;

public final class OooOOO0 extends BaseSessionProvider {
    private final CastOptions OooO0Oo;
    private final o0OO00O_2 OooO0o0;

    public OooOOO0(Context context, CastOptions castOptions2, o0OO00O_2 callback) {
        super(context, castOptions2.OooOoO().isEmpty() ? ApplicationTokenFactory.buildApplicationToken(castOptions2.OooOo00()) : ApplicationTokenFactory.buildNamespaceToken(castOptions2.OooOo00(), castOptions2.OooOoO()));
        this.OooO0Oo = castOptions2;
        this.OooO0o0 = callback;
    }

    @Override
    public final CastSession2 OooO00o(@Nullable String str) {
        return new CastSessionImpl(getContext(), getSessionCategory(), str, this.OooO0Oo, this.OooO0o0, new ImageProvider(getContext(), this.OooO0Oo, this.OooO0o0));
    }

    @Override
    public final boolean OooO0Oo() {
        return this.OooO0Oo.OooOo0o();
    }
}
