/*
 * Client side of a binder interface: subclasses take a request parcel already stamped with the
 * descriptor from obtainRequestParcel, write their arguments, then pass it to
 * transactAndReadException, which sends it and recycles both parcels. The request must not be
 * touched after that call.
 */
package auth.credentials;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceProxy implements IInterface {

   private final IBinder interfaceBinder;
   private final String interfaceDescriptor;

   protected RemoteInterfaceProxy(final IBinder interfaceBinder, final String interfaceDescriptor) {
      this.interfaceBinder = interfaceBinder;
      this.interfaceDescriptor = interfaceDescriptor;
   }

   protected final Parcel obtainRequestParcel() {
      Parcel requestParcel = Parcel.obtain();
      // The receiving side can check this token with enforceInterface before reading arguments.
      requestParcel.writeInterfaceToken(this.interfaceDescriptor);
      return requestParcel;
   }

   protected final void transactAndReadException(int transaction, Parcel requestParcel) throws RemoteException {
      Parcel replyParcel = Parcel.obtain();

      try {
         // Flags 0 makes this a two-way call that waits for the reply.
         this.interfaceBinder.transact(transaction, requestParcel, replyParcel, 0);
         // Rethrows here any exception the remote side wrote into the reply; no other reply data
         // is read.
         replyParcel.readException();
      }
      finally {
         // Runs even when transact or readException throws, so both parcels always return to the
         // pool.
         requestParcel.recycle();
         replyParcel.recycle();
      }
   }

   @Override
   public final IBinder asBinder() {
      return this.interfaceBinder;
   }

}
