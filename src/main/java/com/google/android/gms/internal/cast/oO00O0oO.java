/*
 * An empty v6 implementation, instantiated privately by oO00OOO.
 */
package com.google.android.gms.internal.cast;

final class oO00O0oO implements v6 {}
