package app.resolve;

/**
 * What a ClassResolver reports for a class.
 */
public class ClassInfo {
    public final Class<?> clazz;

    public ClassInfo(Class<?> clazz) {
        this.clazz = clazz;
    }
}
