/*
 * Formats a signed millisecond count as compact units, such as "+1h2m3s4ms", and writes it to a
 * PrintWriter, optionally left-padded to minWidth. formatDuration fills one shared static buffer,
 * so printPadded holds lock from formatting until printing. unitWidth predicts the output width
 * for padding, and writeUnit writes each unit.
 */
package app.util2;

import java.io.PrintWriter;

/**
 * Helpers to format times consistently.
 */
public abstract class TimeFormatter {
    private static final Object lock = new Object();
    private static char[] buffer = new char[24];

    /**
     * Mirrors the conditions in writeUnit. It returns the digit count plus the suffix width, or 0
     * when the unit would be omitted. When present is true, the unit is written with at least
     * minWidth digits.
     */
    private static int unitWidth(int value, int width, boolean present, int minWidth) {
        if (value > 99 || (present && minWidth >= 3)) {
            return width + 3;
        } else if (value > 9 || (present && minWidth >= 2)) {
            return width + 2;
        } else if (present || value > 0) {
            return width + 1;
        } else {
            return 0;
        }
    }

    /**
     * Print the difference between two times, or "--" when {@code time} is zero.
     *
     * @param time  The time to subtract from
     * @param base  The time to subtract from {@code time}
     * @param pw    The PrintWriter
     */
    public static void printDelta(long time, long base, PrintWriter pw) {
        // Zero means no timestamp, so "--" is printed whatever base is.
        if (time == 0L) {
            pw.print("--");
        } else {
            printPadded(time - base, pw, 0);
        }
    }

    public static void printDuration(long time, PrintWriter pw) {
        printPadded(time, pw, 0);
    }

    public static void printPadded(long timestamp, PrintWriter pw, int minWidth) {
        synchronized (lock) {
            int len = formatDuration(timestamp, minWidth);
            pw.print(new String(buffer, 0, len));
        }
    }

    private static int formatDuration(long timestamp, int minWidth) {
        int neededWidth;
        if (buffer.length < minWidth) {
            // The buffer only grows. After a large minWidth it stays large for all later calls
            // under the same lock.
            buffer = new char[minWidth];
        }
        char[] formatted = buffer;

        // Zero prints as a bare '0' with no sign or unit, after minWidth - 1 spaces. For example,
        // minWidth 3 gives "  0".
        if (timestamp == 0L) {
            int pad = minWidth - 1;
            int pos = 0;
            while (pos < pad) {
                formatted[pos++] = ' ';
            }
            formatted[pos] = '0';
            return pos + 1;
        }

        int sign;
        if (timestamp > 0L) {
            sign = '+';
        } else {
            timestamp = -timestamp;
            sign = '-';
        }

        // For example, 3723004 gives millis 4 and seconds 3723, which splits into 1h 2m 3s. The
        // tests use strict >, so exactly 60000 stays "60s", not "1m0s".
        int millis = (int) (timestamp % 1000L);
        int seconds = (int) Math.floor(timestamp / 1000L);
        int minutes = 0;
        int hours = 0;
        int days = 0;
        if (seconds > 3600 * 24) {
            days = seconds / (3600 * 24);
            seconds -= days * (3600 * 24);
        }
        if (seconds > 3600) {
            hours = seconds / 3600;
            seconds -= hours * 3600;
        }
        if (seconds > 60) {
            minutes = seconds / 60;
            seconds -= minutes * 60;
        }

        int i = 0;
        if (minWidth != 0) {
            neededWidth = 0;
            neededWidth += unitWidth(days, 1, false, 0);
            neededWidth += unitWidth(hours, 1, neededWidth > 0, 2);
            neededWidth += unitWidth(minutes, 1, neededWidth > 0, 2);
            neededWidth += unitWidth(seconds, 1, neededWidth > 0, 2);
            // Uses width 2 for the "ms" suffix, and the final + 1 counts the sign. For example, 5
            // ms with minWidth 8 needs 4, so four spaces precede "+5ms".
            neededWidth += unitWidth(millis, 2, true, neededWidth > 0 ? 3 : 0) + 1;
            while (neededWidth < minWidth) {
                formatted[i] = ' ';
                neededWidth++;
                i++;
            }
        }

        formatted[i] = (char) sign;
        i++;

        int dataWidth = minWidth;
        int start = i;
        i = writeUnit(formatted, days, 'd', i, false, 0);
        // When padding is on and an earlier unit was written, later units are zero-filled to align
        // columns. For example, 1 day 2 hours gives "1d02h".
        i = writeUnit(formatted, hours, 'h', i, i != start, dataWidth != 0 ? 2 : 0);
        i = writeUnit(formatted, minutes, 'm', i, i != start, dataWidth != 0 ? 2 : 0);
        i = writeUnit(formatted, seconds, 's', i, i != start, dataWidth != 0 ? 2 : 0);
        // Millis always get written, so every non-zero result ends in "ms". For example, 1000
        // gives "+1s0ms".
        i = writeUnit(formatted, millis, 'm', i, true, dataWidth != 0 && i != start ? 3 : 0);
        formatted[i] = 's';
        return i + 1;
    }

    /**
     * Writes only if data was already written or value is non-zero. The i != pos test forces a
     * tens digit after a hundreds digit, so 105 gives "105", not "15". It returns the index past
     * the unit letter.
     */
    private static int writeUnit(char[] formatted, int value, char unit, int i, boolean dataPresent, int pad) {
        if (dataPresent || value > 0) {
            int pos = i;
            int digits;
            if ((dataPresent && pad >= 3) || value > 99) {
                digits = value / 100;
                formatted[pos] = (char) (digits + '0');
                pos++;
                value -= digits * 100;
            }
            if ((dataPresent && pad >= 2) || value > 9 || i != pos) {
                digits = value / 10;
                formatted[pos] = (char) (digits + '0');
                pos++;
                value -= digits * 10;
            }
            formatted[pos] = (char) (value + '0');
            formatted[pos + 1] = unit;
            i = pos + 2;
        }
        return i;
    }
}
