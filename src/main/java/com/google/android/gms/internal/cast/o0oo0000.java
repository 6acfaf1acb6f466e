/*
 * An empty implementation of v6 that adds no members of its own.
 */
package com.google.android.gms.internal.cast;

final class o0oo0000 implements v6 {}
