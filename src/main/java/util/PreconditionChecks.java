/*
 * Guards that fail fast on a null argument or expression result, each building its message from a
 * name the caller passes, plus a null-tolerant equality test.
 */
package util;

/**
 * Null checks that throw NullPointerException naming what was null.
 */
public final class PreconditionChecks {
    public static void checkParameterIsNotNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkExpressionValueIsNotNull(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkNotNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal; otherwise the first argument's equals decides, so areEqual(null,
        // "x") is false and areEqual("x", null) asks "x".equals(null).
        return first == null ? second == null : first.equals(second);
    }
}
