/*
 * An immutable holder for two values, with value-based equality and a readable string form.
 */
package app.util2;

/**
 * Holds two values.
 */
public class Pair2 {
    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public static Pair2 of(Object first, Object second) {
        return new Pair2(first, second);
    }

    @Override
    public boolean equals(Object o) {
        // Uses instanceof, so null gives false and subclass instances can compare equal.
        if (!(o instanceof Pair2)) {
            return false;
        }
        Pair2 other = (Pair2) o;
        return ObjectUtils.safeEquals(other.first, first) && ObjectUtils.safeEquals(other.second, second);
    }

    @Override
    public int hashCode() {
        // XOR makes Pair(a, b) and Pair(b, a) hash the same, and a pair whose two parts have equal
        // hashes yields 0. Null parts count as 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        // For example, a pair of 1 and 2 prints "Pair{1 2}".
        return "Pair{" + first + " " + second + "}";
    }
}
