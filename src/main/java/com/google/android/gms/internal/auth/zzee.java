package com.google.android.gms.internal.auth;

/** An immutable run of bytes: zzb reads the byte at an index, zzd tells the length. */
abstract class zzee {
    abstract byte zzb(int index);

    abstract int zzd();
}
