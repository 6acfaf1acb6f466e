/*
 * Server side of a binder interface: the constructor registers this object under a descriptor, and
 * onTransact checks each incoming call before passing it to dispatchTransaction, which subclasses
 * override to do the work.
 */
package auth.credentials;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceStub extends Binder implements IInterface {

   protected RemoteInterfaceStub(final String descriptor) {
      // Lets queryLocalInterface in the same process return this object itself instead of a proxy.
      attachInterface(this, descriptor);
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   @Override
   public final boolean onTransact(final int transaction, final Parcel requestParcel, final Parcel replyParcel, final int flags) throws RemoteException {
      // 16777215 is LAST_CALL_TRANSACTION; codes above it are system ones that Binder handles
      // itself.
      if (transaction > 16777215) {
         if (super.onTransact(transaction, requestParcel, replyParcel, flags)) {
            return true;
         }
      }
      else {
         // Throws SecurityException if the caller did not write this descriptor as the interface
         // token.
         requestParcel.enforceInterface(this.getInterfaceDescriptor());
      }

      return dispatchTransaction(transaction, requestParcel, replyParcel, flags);
   }

   /**
    * The base body throws a NullPointerException, so subclasses must override it.
    */
   protected boolean dispatchTransaction(int transaction, Parcel requestParcel, Parcel replyParcel, int flags) throws RemoteException {
      throw null;
   }

}
