/*
 * Defines a Binder IPC contract for asking a service for its port, info text, version, open state
 * and named properties, and supplies both ends of the transport. The stub's onTransact unpacks
 * each numbered call, runs the implementing service's method, and writes a no-exception header
 * followed by the result. The private proxy does the mirror image: it writes the interface token
 * and any argument, sends the same code, and reads the reply. asInterface chooses between the two,
 * returning a same-process object directly and wrapping any other binder in a proxy. Codes and the
 * descriptor string must stay identical on both sides.
 */
package com.lansario.scloud;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SceBinder extends IInterface {
    long getServicePort() throws RemoteException;

    String getServiceInfo() throws RemoteException;

    int getVersion() throws RemoteException;

    String queryProperty(String str) throws RemoteException;

    boolean isOpen() throws RemoteException;

    public static abstract class SceBinderStub extends Binder implements SceBinder {
        public SceBinderStub() {
            // Registers this object under the descriptor so that queryLocalInterface on the same
            // binder finds it, which lets asInterface skip the proxy within one process.
            attachInterface(this, "com.lansario.scloud.ISceBinder");
        }

        public static SceBinder asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.lansario.scloud.ISceBinder");
            // Falls back to a proxy when no local object is registered or it is not a SceBinder,
            // so a non-null binder always yields a usable interface.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof SceBinder)) ? new SceBinderProxy(iBinder) : (SceBinder) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Codes map as 1 getServiceInfo, 2 getServicePort, 3 isOpen, 4 queryProperty, 5
            // getVersion. The proxy methods send the same numbers, so renumbering one side breaks
            // the other. Any other code goes to Binder's default handling.
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                // This code answers with the descriptor alone and checks no token,
                                // so a caller can learn which interface the binder implements.
                                if (i != 1598968902) {
                                    return super.onTransact(i, parcel, parcel2, i2);
                                }
                                parcel2.writeString("com.lansario.scloud.ISceBinder");
                                return true;
                            }
                            // Rejects a request whose token does not match the descriptor before
                            // the implementation runs.
                            parcel.enforceInterface("com.lansario.scloud.ISceBinder");
                            int version = getVersion();
                            // The no-exception header must come before the result because the
                            // proxy's readException consumes it first.
                            parcel2.writeNoException();
                            parcel2.writeInt(version);
                            return true;
                        }
                        parcel.enforceInterface("com.lansario.scloud.ISceBinder");
                        String queryProperty = queryProperty(parcel.readString());
                        parcel2.writeNoException();
                        parcel2.writeString(queryProperty);
                        return true;
                    }
                    parcel.enforceInterface("com.lansario.scloud.ISceBinder");
                    boolean isOpen = isOpen();
                    parcel2.writeNoException();
                    // Booleans travel as an int, and the proxy reads any non-zero value as true.
                    parcel2.writeInt(isOpen ? 1 : 0);
                    return true;
                } else {
                    parcel.enforceInterface("com.lansario.scloud.ISceBinder");
                    long servicePort = getServicePort();
                    parcel2.writeNoException();
                    parcel2.writeLong(servicePort);
                    return true;
                }
            } else {
                parcel.enforceInterface("com.lansario.scloud.ISceBinder");
                String serviceInfo = getServiceInfo();
                parcel2.writeNoException();
                parcel2.writeString(serviceInfo);
                return true;
            }
        }

        private static class SceBinderProxy implements SceBinder {
            private IBinder binder;

            SceBinderProxy(IBinder iBinder) {
                this.binder = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            @Override
            public boolean isOpen() throws RemoteException {
                // Each proxy call borrows two pooled parcels, one for the request and one for the
                // reply. The finally block returns both even when transact or readException
                // throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.lansario.scloud.ISceBinder");
                    // Flag 0 makes the call synchronous, so it blocks until the remote side has
                    // filled the reply.
                    this.binder.transact(3, obtain, obtain2, 0);
                    // Rethrows an exception the remote side wrote in place of the no-exception
                    // header, before any result is read.
                    obtain2.readException();
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public long getServicePort() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.lansario.scloud.ISceBinder");
                    this.binder.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readLong();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String getServiceInfo() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.lansario.scloud.ISceBinder");
                    this.binder.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String queryProperty(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.lansario.scloud.ISceBinder");
                    // The argument follows the token, which is the order in which the stub reads
                    // it.
                    obtain.writeString(str);
                    this.binder.transact(4, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int getVersion() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.lansario.scloud.ISceBinder");
                    this.binder.transact(5, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
