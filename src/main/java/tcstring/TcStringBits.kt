/*
 * BitWriter and BitReader are the two halves of the segment's bit layout. The writer appends '0'
 * and '1' characters and packs them into base64url bytes only at the end. The reader decodes
 * base64url into bytes and moves a cursor through them, most significant bit first. Each write
 * method has a read method that takes the same width, so a field read with the wrong width shifts
 * every field after it.
 */
package tcstring

import java.util.Base64

/** Appends fixed-width big-endian fields, as the TCF v2 core segment lays them out. */
internal class BitWriter {
    /**
     * One character per bit until toBase64Url packs them.
     */
    private val bits = StringBuilder()

    /**
     * The number of bits written so far, before padding. The encoder compares it when choosing how
     * to write vendors.
     */
    val length: Int get() = bits.length

    fun int(value: Long, width: Int) {
        // Rejects negative values and values that need more than width bits, so a field can never
        // spill into the next one.
        require(value >= 0 && value < (1L shl width)) { "$value does not fit in $width bits" }
        // Most significant bit first. Example: 5 in width 4 appends 0101.
        for (i in width - 1 downTo 0) bits.append(if ((value shr i) and 1L == 1L) '1' else '0')
    }

    fun int(value: Int, width: Int) = int(value.toLong(), width)

    fun bool(value: Boolean) = int(if (value) 1 else 0, 1)

    /** One bit per id from 1 to width: "1" when the id is in the set. */
    fun bitField(ids: IntIterable, width: Int) {
        // Writes exactly width bits. Ids above width are not written.
        for (id in 1..width) bool(ids.contains(id))
    }

    /** Two letters, each as its offset from 'A' in 6 bits. */
    fun letters(value: String) {
        // Lower-case input is upper-cased first. Example: "fr" writes 5 for F and 17 for R.
        val upper = value.uppercase()
        require(upper.length == 2 && upper.all { it in 'A'..'Z' }) { "Invalid two-letter code: $value" }
        upper.forEach { int(it - 'A', 6) }
    }

    /** Range entries: NumEntries (12 bits) then IsARange, start and, for a range, end id. */
    fun ranges(ids: IntIterable) {
        // Relies on ids arriving in ascending order, which IntIterable supplies.
        val ranges = toRanges(ids)
        int(ranges.size, 12)
        ranges.forEach { range ->
            val isRange = range.first != range.last
            bool(isRange)
            // A single id is written as its 16-bit start alone. A run is written as start and then
            // end. Example: ids 1, 2, 3, 7 give range 1 to 3 (33 bits) and the single id 7 (17
            // bits).
            int(range.first, 16)
            if (isRange) int(range.last, 16)
        }
    }

    /**
     * Copies the other writer's bits as they are. Those bits are not padded.
     */
    fun append(other: BitWriter) {
        bits.append(other.bits)
    }

    /** Pads to a whole byte and encodes as unpadded base64url. */
    fun toBase64Url(): String {
        // Zeros are added only after the last field, so they change no field.
        while (bits.length % 8 != 0) bits.append('0')
        // Each 8-character group is parsed in base 2, and toByte keeps the low 8 bits. Example:
        // "11111111" becomes -1.
        val bytes = ByteArray(bits.length / 8) { i ->
            bits.substring(i * 8, i * 8 + 8).toInt(2).toByte()
        }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    }

    companion object {
        /**
         * A start of -1 means no run is open. Example: 1, 2, 3, 7 give 1..3 and 7..7. An empty set
         * gives no ranges.
         */
        fun toRanges(ids: IntIterable): List<IntRange> {
            val ranges = mutableListOf<IntRange>()
            var start = -1
            var end = -1
            for (id in ids) {
                // Extends the open run only when the id follows its end directly.
                if (start != -1 && id == end + 1) {
                    end = id
                } else {
                    if (start != -1) ranges += start..end
                    start = id
                    end = id
                }
            }
            // Closes the last run, which the loop never closes itself.
            if (start != -1) ranges += start..end
            return ranges
        }
    }
}

/** Reads fields back in the order BitWriter wrote them. */
internal class BitReader(base64Url: String) {
    /**
     * Accepts input with or without trailing '=' padding. Invalid base64url throws
     * IllegalArgumentException here.
     */
    private val bytes: ByteArray = Base64.getUrlDecoder().decode(base64Url.trimEnd('='))
    /**
     * A single cursor that every read moves forward, so reads must follow the order of the writes.
     */
    private var position = 0

    private fun bit(index: Int): Int {
        // Running past the last byte throws this message instead of an index error.
        if (index >= bytes.size * 8) throw IllegalArgumentException("TC string ends early at bit $index")
        // Bit 0 is the highest bit of byte 0. Example: index 10 is bit 5 from the right in byte 1.
        return (bytes[index / 8].toInt() shr (7 - index % 8)) and 1
    }

    fun long(width: Int): Long {
        var value = 0L
        repeat(width) { value = (value shl 1) or bit(position++).toLong() }
        return value
    }

    /**
     * Narrows to Int. Every width used with int here is 16 bits or fewer.
     */
    fun int(width: Int): Int = long(width).toInt()

    fun bool(): Boolean = int(1) == 1

    /**
     * The filter checks each position once, so exactly width bits are read, and each 1-based
     * position that is set is kept.
     */
    fun bitField(width: Int): IntIterable = IntIterable.from((1..width).filter { bool() })

    fun letters(): String = String(charArrayOf('A' + int(6), 'A' + int(6)))

    fun ranges(): IntIterable {
        val ids = mutableListOf<Int>()
        repeat(int(12)) {
            val isRange = bool()
            val start = int(16)
            val end = if (isRange) int(16) else start
            // Adds every id from start to end. An end below start adds nothing.
            ids += start..end
        }
        return IntIterable.from(ids)
    }
}
