/*
 * An empty v6 implementation, instantiated privately by oOO000o.
 */
package com.google.android.gms.internal.cast;

final class oOO0000 implements v6 {}
