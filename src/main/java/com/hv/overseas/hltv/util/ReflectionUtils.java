/*
 * Calls a named method declared on the given class, private ones included, and returns its result,
 * or returns null after printing any lookup or invocation failure.
 */
package com.hv.overseas.hltv.util;

import java.lang.reflect.Method;

public class ReflectionUtils {
    public static Object invokeDeclaredMethod(Class<?> clz, String method, Object target, Class<?>[] parameterClass, Object[] obj) {
        try {
            Method declaredMethod = clz.getDeclaredMethod(method, parameterClass);
            declaredMethod.setAccessible(true);
            return declaredMethod.invoke(target, obj);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
