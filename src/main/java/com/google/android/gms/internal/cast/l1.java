/*
 * Message type with four ints and four repeated fields; its shared default instance zzb is
 * registered with s6 when the class loads.
 */
package com.google.android.gms.internal.cast;

public final class l1 extends s6 implements x7 {
    static final l1 zzb = new l1();
    private int zzd;
    private int zze;
    private int zzf;
    private int zzk;
    private x6 zzg = s6.OooOOo();
    private x6 zzh = s6.OooOOo();
    private a7 zzi = s6.OooOo00();
    private a7 zzj = s6.OooOo00();

    static {
        s6.OooO0oo(l1.class, zzb);
    }

    private l1() {
    }

    // Dispatches the generated message operations by their id.
    @Override
    protected final Object OooOO0o(int i, Object obj, Object obj2) {
        if (i == 1) {
            return (byte) 1;
        }
        if (i == 3) {
            // Id 3 builds message info from the default instance and an array that includes the
            // oO00o00O and oOo00OO0 values.
            return s6.OooO0o0(zzb, "", new Object[]{"", "", "", oO00o00O.OooO00o(), "", "", "", "", "", oOo00OO0.OooO00o()});
        }
        if (i == 4) {
            return new l1();
        }
        // Id 5 gives a new k1 and id 6 the default instance; id 2, and any id outside 1 to 6,
        // returns null.
        if (i != 5) {
            if (i != 6) {
                return null;
            }
            return zzb;
        }
        return new k1(null);
    }
}
