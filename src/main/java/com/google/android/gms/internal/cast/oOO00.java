/*
 * An empty v6 implementation that declares no members of its own.
 */
package com.google.android.gms.internal.cast;

final class oOO00 implements v6 {}
