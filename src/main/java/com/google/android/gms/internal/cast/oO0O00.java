/*
 * An empty v6 implementation, instantiated privately by oO0O00o0.
 */
package com.google.android.gms.internal.cast;

final class oO0O00 implements v6 {}
