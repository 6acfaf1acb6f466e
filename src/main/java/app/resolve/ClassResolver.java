/*
 * Maps a Class object to a ClassInfo through its single resolve method.
 */
package app.resolve;

public interface ClassResolver {
    ClassInfo resolve(Class<?> clazz);
}
