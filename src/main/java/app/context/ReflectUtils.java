/*
 * Looks up and invokes declared methods by calling Class.forName and Class.getDeclaredMethod
 * through Method objects obtained once in the static initializer. Each failure is printed and
 * turned into a null result, not thrown.
 */
package app.context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;

public class ReflectUtils {

    public static Method forNameMethod = null;
    public static Method getDeclaredMethodMethod = null;
    public static Method getDeclaredFieldMethod = null;

    static {
        try {
            forNameMethod = Class.class.getDeclaredMethod("forName", String.class);
            getDeclaredMethodMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            getDeclaredFieldMethod = Class.class.getDeclaredMethod("getDeclaredField", String.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * False when the static initializer could not obtain any one of the three Method objects;
     * lookups then return null.
     */
    public static boolean isReady() {
        return forNameMethod != null && getDeclaredMethodMethod != null && getDeclaredFieldMethod != null;
    }

    /**
     * Finds only methods declared on the named class itself, not inherited ones, and makes them
     * accessible; if setAccessible fails, the method is still returned.
     */
    @Nullable
    public static Method getDeclaredMethod(@NonNull final String className, @NonNull final String methodName, final Class[] args) {
        if (isReady()) {
            try {
                Class cls = (Class) forNameMethod.invoke(null, className);
                Method method = (Method) getDeclaredMethodMethod.invoke(cls, methodName, args);
                try {
                    method.setAccessible(true);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return method;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null when the method is missing, when it throws, and when it returns null, so
     * callers can't tell these apart; a cast of the result to a primitive throws on null.
     */
    public static Object invokeMethod(@NonNull final Object obj, @NonNull final String className, @NonNull final String methodName, final Class[] parameterTypes, final Object... args) {
        try {
            Method method = getDeclaredMethod(className, methodName, parameterTypes);
            if (method != null) {
                return method.invoke(obj, args);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
