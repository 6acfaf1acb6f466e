/*
 * Client-side proxy that carries fetchBitmap over a binder. It writes the URI into a request
 * parcel, runs transaction code 1 and reads a Bitmap back from the reply.
 */
package cast.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class FetchBitmapServiceProxy extends com.google.android.gms.internal.cast.OooO00o_2 implements FetchBitmapService {
    FetchBitmapServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
    }

    @Override // cast.image.FetchBitmapService
    public final Bitmap fetchBitmap(Uri uri) throws RemoteException {
        Parcel data = createRequestParcel();
        com.google.android.gms.internal.cast.o0000O0_2.writeParcelable(data, uri);
        Parcel reply = transactForResult(1, data);
        Bitmap bitmap = (Bitmap) com.google.android.gms.internal.cast.o0000O0_2.readParcelable(reply, Bitmap.CREATOR);
        // Recycling has to follow the read, because a recycled parcel can no longer be read.
        reply.recycle();
        return bitmap;
    }
}
