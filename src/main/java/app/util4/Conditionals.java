/*
 * Returns isTrue or isFalse by the predicate, through a ternary in choose and an if/else in
 * chooseAlt. Callers evaluate both arguments before either call.
 */
package app.util4;

public final class Conditionals {
    public static final <T> T choose(boolean predicate, T isTrue, T isFalse) {
        return predicate ? isTrue : isFalse;
    }

    public static final <T> T chooseAlt(boolean predicate, T isTrue, T isFalse) {
        T result;
        if (predicate) {
            result = isTrue;
        } else {
            result = isFalse;
        }
        return result;
    }
}
