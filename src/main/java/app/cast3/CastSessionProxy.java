/*
 * Binder proxy that turns each CastStatusListener callback into a Parcel on the ICastSession
 * interface and sends it with transactVoid. Each method has its own transaction code: info 1,
 * error 2, connection failure 3, application connected 4, status 5 and session state 6. Both the
 * codes and the order of the writes must match what the receiving side reads.
 */
package app.cast3;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.cast.OooO00o_2;
import com.google.android.gms.internal.cast.o0000O0_2;

public final class CastSessionProxy extends OooO00o_2 implements CastStatusListener {
		CastSessionProxy(IBinder binder) {
			super(binder, "com.google.android.gms.cast.framework.ICastSession");
		}

		@Override 
		public final void onError(int errorCode) throws RemoteException {
			Parcel parcel = createRequestParcel();
			parcel.writeInt(errorCode);
			transactVoid(2, parcel);
		}

		@Override 
		public final void onStatusChanged(int status) throws RemoteException {
			Parcel parcel = createRequestParcel();
			parcel.writeInt(status);
			transactVoid(5, parcel);
		}

		@Override 
		public final void onInfoChanged(Bundle appMetadata) throws RemoteException {
			Parcel parcel = createRequestParcel();
			o0000O0_2.writeParcelable(parcel, appMetadata);
			transactVoid(1, parcel);
		}

		@Override 
		public final void onSessionState(boolean statusCode, int canRetry) throws RemoteException {
			Parcel parcel = createRequestParcel();
			int canRetry2 = o0000O0_2.OooO0O0;
			// The boolean is sent as an int, 1 or 0, followed by the second int.
			parcel.writeInt(statusCode ? 1 : 0);
			parcel.writeInt(canRetry);
			transactVoid(6, parcel);
		}

		@Override 
		public final void onApplicationConnected(ApplicationMetadata applicationMetadata, String sessionId, String launchResult, boolean relaunched) throws RemoteException {
			Parcel parcel = createRequestParcel();
			// The parcelable is written first, then the session id, the launch result and the
			// relaunched flag as 1 or 0; the receiver must read them in this order.
			o0000O0_2.writeParcelable(parcel, applicationMetadata);
			parcel.writeString(sessionId);
			parcel.writeString(launchResult);
			parcel.writeInt(relaunched ? 1 : 0);
			transactVoid(4, parcel);
		}

		@Override 
		public final void onConnectionFailed(ConnectionResult connectionResult) throws RemoteException {
			Parcel parcel = createRequestParcel();
			o0000O0_2.writeParcelable(parcel, connectionResult);
			transactVoid(3, parcel);
		}
}
