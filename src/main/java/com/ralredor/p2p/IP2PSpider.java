/*
 * Declares a five-method Binder interface for a crawling service, together with its receiving-side
 * Stub. A caller sends a transaction code and a Parcel. onTransact checks the interface token,
 * reads any argument, calls the matching abstract method on the subclass, and then writes a
 * no-exception marker. For crawl only, it also writes the returned string. The class that
 * implements the methods decides what each call does.
 */
package com.ralredor.p2p;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IP2PSpider extends IInterface {

    public static abstract class Stub extends Binder implements
            IP2PSpider {
        /**
         * Must equal the token the caller writes with writeInterfaceToken. enforceInterface in
         * each method case rejects a Parcel that was written for another interface.
         */
        private static final String DESCRIPTOR = "com.ralredor.p2p.IP2PSpider";

        /**
         * These codes are part of the wire format, so a caller must send these exact numbers and
         * renumbering breaks existing callers. Any other code falls through to Binder's default
         * handling.
         */
        static final int TRANSACTION_crawl = 3;
        static final int TRANSACTION_init = 1;
        static final int TRANSACTION_setTimeOut = 2;
        static final int TRANSACTION_shutDown = 5;
        static final int TRANSACTION_stopPlay = 4;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface return this
            // instance directly to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data,
                                  Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_init: {
                    data.enforceInterface(DESCRIPTOR);
                    this.init();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setTimeOut: {
                    data.enforceInterface(DESCRIPTOR);
                    this.setTimeout(data.readLong());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_crawl: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.crawl(data.readString());
                    // The no-exception header must come before the result, because the reading
                    // side checks for an exception before it reads the string.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }

                case TRANSACTION_stopPlay: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopPlay(data.readString());
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_shutDown: {
                    data.enforceInterface(DESCRIPTOR);
                    this.shutDown();
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    public String crawl(String link) throws RemoteException;

    void init() throws RemoteException;

    public void setTimeout(long timeout) throws RemoteException;

    public void stopPlay(String link) throws RemoteException;

    public void shutDown() throws RemoteException;
}
