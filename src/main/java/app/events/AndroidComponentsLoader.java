/*
 * Probes the runtime by reflection so this code also loads where Android is absent:
 * isMainLooperAvailable checks for a live main looper, and createInstance builds the Android
 * implementation, turning any failure into null.
 */
package app.events;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public class AndroidComponentsLoader {

    /**
     * Reports whether the implementation class can be found by name, returning false when it is
     * missing.
     */
    public static boolean isClassPresent() {
        try {
            // Lets the checked catch below compile
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Reading the field loads the implementation class
            Class.forName("org.greenrobot.eventbus.android.AndroidComponentsImpl");
            return true;
        } catch (ClassNotFoundException ex) {
            return false;
        }
    }

    /**
     * Looks the implementation up by name, calls its public no-argument constructor and casts the
     * result; any Throwable, a failed cast included, yields null.
     */
    public static AndroidComponents createInstance() {
        try {
            Class.forName("org.greenrobot.eventbus.android.AndroidComponentsImpl");
            Constructor<?> implCtor = AndroidComponentsImpl.class.getConstructor();
            return (AndroidComponents) implCtor.newInstance();
        } catch (Throwable ex) {
            return null;
        }
    }

    /**
     * Uses reflection so nothing here needs android.os.Looper to compile or load; true only when
     * the class exists and getMainLooper returns a non-null looper.
     */
    public static boolean isMainLooperAvailable() {
        boolean isAvailable = false;
        try {
            Class<?> looperClass = Class.forName("android.os.Looper");
            Method getMainLooper = looperClass.getDeclaredMethod("getMainLooper");
            Object mainLooper = getMainLooper.invoke(null);
            if (mainLooper != null) {
                isAvailable = true;
            }
        } catch (ClassNotFoundException e) {
            // Not available
        } catch (NoSuchMethodException e) {
            // Not available
        } catch (IllegalAccessException e) {
            // Not available
        } catch (InvocationTargetException e) {
            // Not available
        }
        return isAvailable;
    }
}
