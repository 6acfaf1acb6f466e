/*
 * An empty v6 implementation, instantiated privately by oO0OOo0o.
 */
package com.google.android.gms.internal.cast;

final class oO000OOo implements v6 {}
