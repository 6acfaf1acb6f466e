package wrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * An object handed across a Binder interface by reference (IObjectWrapper). Here every side runs in
 * one process, so the wrapper only carries the object; ObjectWrapperUtils wraps and unwraps it.
 */
public interface ObjectWrapper extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    /** The local side of a wrapper. */
    abstract class Stub extends Binder implements ObjectWrapper {
        protected Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The wrapper behind a binder; a binder of another process is kept as a plain proxy. */
        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ObjectWrapper) {
                return (ObjectWrapper) local;
            }
            return () -> binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
