/*
 * Static wrappers over java.util.Objects plus two null checks, one with a custom message.
 */
package app.util2;

import java.util.Objects;

/**
 * Utilities mirroring {@link java.util.Objects}.
 */
public abstract class ObjectUtils {

    public static boolean safeEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * Hashes the elements of the varargs array, so hashOf(a, b) equals Objects.hash(a, b).
     */
    public static int hashOf(Object... values) {
        return Objects.hash(values);
    }

    // Throws a NullPointerException when value is null.
    public static Object checkClass(Object value) {
        value.getClass();
        return value;
    }

    /**
     * Unlike checkClass, this throws with the caller's message and does not call any method on the
     * value.
     */
    public static Object requireNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
