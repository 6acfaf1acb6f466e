/*
 * Calls static methods by reflection on two classes held in static fields: one maps a name to a
 * decoder type, the other stops playback for a URI. When a class field is null nothing is invoked,
 * and any failure is printed and swallowed.
 */
package app.plugin;

import java.lang.reflect.Method;

class DecoderBridge {

    private static Class playerClass;
    private static Class decoderClass;

    int getDecoderType(String name) {
        try {
            if (decoderClass != null) {
                Method method = decoderClass.getMethod("decoderType", String.class);
                // The target method is static, so null is passed as the receiver; the boxed result
                // is unboxed to int.
                return (int) method.invoke(null, name);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached when the class is null or the call threw; -1 is the fallback type.
        return -1;
    }

    void stopPlayback(String uri) {
        try {
            if (playerClass != null) {
                playerClass.getMethod("stopPlay", String.class).invoke(null, uri);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
