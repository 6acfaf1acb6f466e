/*
 * Base for local ICastSession implementations. asInterface returns null for a null binder, returns
 * the local object when it is in-process, and otherwise wraps the binder in a CastSessionProxy.
 */
package app.cast3;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.cast.o00oO0o_2;

public abstract class CastSessionStub extends o00oO0o_2 implements CastStatusListener {
		protected CastSessionStub() {
			super("com.google.android.gms.cast.framework.ICastSession");
		}

		public static CastStatusListener asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.ICastSession");
			if (iInterface instanceof CastStatusListener) {
				return (CastStatusListener) iInterface;
			}
			return new CastSessionProxy(binder);
		}
}
