/*
 * An implementation of v6 that declares nothing of its own.
 */
package com.google.android.gms.internal.cast;

final class oO0OO00o implements v6 {}
