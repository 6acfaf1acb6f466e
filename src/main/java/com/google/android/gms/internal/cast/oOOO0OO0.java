/*
 * Implements v6 with an empty body and declares no members.
 */
package com.google.android.gms.internal.cast;

final class oOOO0OO0 implements v6 {
}
