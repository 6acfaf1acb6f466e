/*
 * Binder interface through which a bitmap fetch reports its current and total progress.
 */
package cast.image;

import android.os.IInterface;
import android.os.RemoteException;

public interface ProgressPublisher extends IInterface {
    void reportProgress(long current, long total) throws RemoteException;
}
