/*
 * Formats a byte count as a short size string, picking the unit from 1024-based ranges. Byte, kilo
 * and mega values are whole numbers cut down by integer division, while giga and tera values are
 * rounded to two decimals through RoundingUtils.
 */
package app.mapper;

public final class ByteSizeFormatter {
    public final String format(long bytes) {
        // Negative counts are clamped to 0, so -5 prints as "0 b".
        long size = bytes < 0 ? 0L : bytes;
        long gigaUnit = 0;
        boolean inMegabytes = false;
        boolean inBytes = 0 <= size && size < 1024;
        if (inBytes) {
            return size + " b";
        }
        long kilo = 1024;
        boolean inKilobytes = 1024 <= size && size < 1048576;
        if (inKilobytes) {
            // Integer division truncates, so 1536 bytes gives "1ko" rather than "1.5ko".
            return (size / kilo) + "ko";
        }
        long mega = 1048576;
        long value = size;
        if (1048576 <= value && value < 1073741824) {
            inMegabytes = true;
        }
        if (inMegabytes) {
            return (size / mega) + "mo";
        }
        if (1073741824 <= value && value < 1099511627776L) {
            gigaUnit = 1073741824;
        }
        // gigaUnit only acts as a flag here. For example, 1610612736 bytes divides to 1.5 and
        // prints "1.5go". Anything from 1099511627776 up falls through to the "to" line.
        if (gigaUnit != 0) {
            return RoundingUtils.round$default(size / 1.073741824E9d, 0, 2, null) + "go";
        }
        return RoundingUtils.round$default(size / 1.099511627776E12d, 0, 2, null) + "to";
    }
}
