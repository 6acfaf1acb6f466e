/*
 * Turns a binder into a FetchBitmapService. A null binder gives null, an object living in this
 * process is returned as it is, and a remote binder is wrapped in a FetchBitmapServiceProxy.
 */
package cast.image;

import android.os.IBinder;
import android.os.IInterface;

public abstract class FetchBitmapServiceStub extends com.google.android.gms.internal.cast.o00oO0o_2 implements FetchBitmapService {
    public static FetchBitmapService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns the object only when the binder lives in this process, which
        // lets such calls skip parcel marshalling.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
        if (localInterface instanceof FetchBitmapService) {
            return (FetchBitmapService) localInterface;
        }
        return new FetchBitmapServiceProxy(iBinder);
    }

    protected FetchBitmapServiceStub() {
        super(null);
    }
}
