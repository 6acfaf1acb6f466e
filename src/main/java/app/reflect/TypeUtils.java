/*
 * Reflection helpers that reduce a generic Type to its raw Class and test whether a class is a
 * primitive, a wrapper, String or Void.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 类型工具类
 * 
 */
public final class TypeUtils {
    
    /**
     * 获取可以识别的类型。
     */
    public static Class<?> getRawType2(Type type) {
        // Unwraps parameterized types until a Class remains, so List<String> becomes List;
        // wildcards, type variables and generic arrays throw IllegalArgumentException.
        while (!(type instanceof Class<?>)) {
            if (!(type instanceof ParameterizedType)) {
                throw new IllegalArgumentException("TODO");
            }
            type = ((ParameterizedType) type).getRawType();
        }

        return (Class<?>) type;
    }
    
    
    public static boolean isPrimitiveOrWrapper(Class<?> type) {

        // Covers every primitive, including void; the checks below add String, Void and the eight
        // wrapper classes.
        if (type.isPrimitive()) return true;
        if (type.equals(String.class)) return true;
        if (type.equals(Integer.class)) return true;
        if (type.equals(Long.class)) return true;
        if (type.equals(Double.class)) return true;
        if (type.equals(Float.class)) return true;
        if (type.equals(Boolean.class)) return true;        
        if (type.equals(Short.class)) return true;
        if (type.equals(Character.class)) return true;
        if (type.equals(Byte.class)) return true;
        if (type.equals(Void.class)) return true;
        return false;
    }
}
