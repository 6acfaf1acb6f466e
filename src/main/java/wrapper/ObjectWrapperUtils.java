package wrapper;

/** Wraps an object in an ObjectWrapper and gets it back. */
public final class ObjectWrapperUtils {
    private ObjectWrapperUtils() {
    }

    public static ObjectWrapper wrap(Object object) {
        return new Holder(object);
    }

    /** The wrapped object, or null for null or a wrapper from another process. */
    public static Object unwrap(ObjectWrapper wrapper) {
        if (wrapper == null) {
            return null;
        }
        if (wrapper instanceof Holder) {
            return ((Holder) wrapper).object;
        }
        if (wrapper.asBinder() instanceof Holder) {
            return ((Holder) wrapper.asBinder()).object;
        }
        return null;
    }

    private static final class Holder extends ObjectWrapper.Stub {
        final Object object;

        Holder(Object object) {
            this.object = object;
        }
    }
}
