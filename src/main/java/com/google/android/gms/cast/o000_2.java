/*
 * Empty final class implementing OooO00o_2.OooO0O0_2, adding no members or behavior of its own.
 */
package com.google.android.gms.cast;

public final class o000_2 implements OooO00o_2.OooO0O0_2 {}
