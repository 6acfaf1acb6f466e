/*
 * Binder interface for a remote task that returns the bitmap for a URI, or null, and can throw
 * RemoteException.
 */
package cast.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

public interface FetchBitmapService extends IInterface {
    @Nullable
    Bitmap fetchBitmap(Uri uri) throws RemoteException;
}
