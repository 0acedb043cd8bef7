/*
 * Turns the decimal digits in text between start (inclusive) and end (exclusive) into an int. One
 * variant does no overflow check; the other returns null on overflow. A third method wraps a
 * Mapper result in Result.Success, passing null through. The public methods only delegate to the
 * private ones.
 */
package app.parsing;

import math.DigitChars;

public abstract class DigitParser {
    public static final int parseInt(CharSequence text, int start, int end) {
        return parseDigits(text, start, end);
    }

    public static final Integer parseIntOrNull(CharSequence text, int start, int end) {
        return parseDigitsOrNull(text, start, end);
    }

    public static final Result applyMapper(Mapper mapper, Object arg, Object context) {
        return mapOrNull(mapper, arg, context);
    }

    /**
     * An empty range returns 0. There is no overflow check, so a value past Integer.MAX_VALUE
     * wraps in int arithmetic.
     */
    private static final int parseDigits(CharSequence text, int start, int end) {
        int acc = 0;
        for (int i = start; i < end; i++) {
            acc = acc * 10 + DigitChars.digitValue(text.charAt(i));
        }
        return acc;
    }

    // Returns null once the accumulated value overflows.
    private static final Integer parseDigitsOrNull(CharSequence text, int start, int end) {
        // Because the check runs after every digit, the long never gets past 2147483647 * 10 + 9
        // before failing, so the long itself cannot overflow.
        long acc = 0;
        for (int i = start; i < end; i++) {
            acc = acc * 10 + DigitChars.digitValue(text.charAt(i));
            // Overflow shows up as the value exceeding the int range.
            if (acc > Integer.MAX_VALUE) {
                return null;
            }
        }
        return Integer.valueOf((int) acc);
    }

    /**
     * A null from the mapper becomes a null Result, not a Success holding null. Note that the
     * mapper receives context first and arg second.
     */
    private static final Result mapOrNull(Mapper mapper, Object arg, Object context) {
        Object result = mapper.apply(context, arg);
        if (result == null) {
            return null;
        }
        return new Result.Success(result);
    }
}
