/*
 * Wraps Math's exact arithmetic, which throws ArithmeticException on overflow.
 */
package math;

public abstract class ExactMath {
    public static final long addLong(long x, long y) {
        return Math.addExact(x, y);
    }

    public static final int multiplyInt(int x, int y) {
        // multiplyInt(65536, 65536) throws, since 2^32 exceeds the int range.
        return Math.multiplyExact(x, y);
    }

    public static final long multiplyLong(long x, long y) {
        return Math.multiplyExact(x, y);
    }
}
