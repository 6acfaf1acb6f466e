/*
 * Server-side stub that decodes incoming binder transactions for a ProgressPublisher. Code 1 reads
 * two longs, current then total, and passes them to reportProgress. Code 2 writes a fixed integer
 * reply. Any other code returns false, so the transaction counts as unhandled.
 */
package cast.image;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class ProgressPublisherStub extends com.google.android.gms.internal.cast.o00oO0o_2 implements ProgressPublisher {
    public ProgressPublisherStub() {
        super("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTaskProgressPublisher");
    }

    @Override // com.google.android.gms.internal.cast.o00oO0o_2
    protected final boolean OooOOo(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            reply.writeNoException();
            reply.writeInt(12451000);
            return true;
        }
        long current = data.readLong();
        long total = data.readLong();
        com.google.android.gms.internal.cast.o0000O0_2.enforceNoDataAvail(data);
        reportProgress(current, total);
        reply.writeNoException();
        return true;
    }
}
