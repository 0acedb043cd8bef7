package util.random

import java.io.Serializable
import util.platform.RandomFactory

/**
 * Base class for random number generators.
 */
abstract class AppSettings {
    public abstract fun nextBits(bitCount: Int): Int

    public abstract fun nextInt(): Int

    public abstract fun nextIntBound(until: Int): Int

    public open fun nextIntRange(from: Int, until: Int): Int {
        checkRangeBounds(from, until)

        // until - from can overflow Int, e.g. from = -2 and until = Int.MAX_VALUE.
        val rangeSize = until - from

        // A non-positive size other than Int.MIN_VALUE means the range overflowed:
        // sample nextInt() until the value falls within the range.
        if (rangeSize <= 0 && rangeSize != Int.MIN_VALUE) {
            while (true) {
                val number = nextInt()

                if (from <= number && number < until) {
                    return number
                }
            }
        }

        var bits: Int
        var result: Int

        when {
            // Power-of-two range: take the needed number of random bits directly
            (rangeSize and -rangeSize) == rangeSize -> {
                // Example: rangeSize 8 needs 3 bits, giving 0..7 before adding from.
                bits = nextBits(fastLog2(rangeSize))
                return from + bits
            }

            // Reject values that would bias the modulo reduction
            else -> {
                do {
                    // ushr 1 clears the sign bit, so bits is always 0..Int.MAX_VALUE.
                    bits = (nextInt() ushr 1)
                    result = bits % rangeSize
                } while (bits - result + (rangeSize - 1) < 0)
                return from + result
            }
        }
    }

    /**
     * Default random number generator, delegating to the platform's implementation.
     */
    public companion object Default : AppSettings(), Serializable {
        private val defaultRandom: AppSettings = RandomFactory.defaultRandom()

        /**
         * writeReplace and readResolve make a deserialized instance resolve back to the companion
         * singleton instead of a copy.
         */
        private object Serialized : Serializable {
            private const val serialVersionUID = 0L

            private fun readResolve(): Any = AppSettings
        }

        private fun writeReplace(): Any = Serialized

        /**
         * Every member delegates to the platform random, including nextIntRange, so the base range
         * logic is bypassed here.
         */
        override fun nextBits(bitCount: Int): Int = defaultRandom.nextBits(bitCount)

        override fun nextInt(): Int = defaultRandom.nextInt()

        override fun nextIntBound(until: Int): Int = defaultRandom.nextIntBound(until)

        override fun nextIntRange(from: Int, until: Int): Int = defaultRandom.nextIntRange(from, until)
    }
}
