/*
 * Computes how far the current time is through a program slot as a fraction, returning 0 when
 * either bound is 0.
 */
package com.talviren.radio.talviren.android.utils

object ProgressUtils {
    @JvmStatic
    fun getCurrentProgress(currentTimeMillis: Long, startTimeSec: Long, endTimeSec: Long): Float {
        return if (startTimeSec == 0L || endTimeSec == 0L) {
            0f
        } else {
            val currentTimeSec = currentTimeMillis / 1000
            val duration = endTimeSec - startTimeSec
            val elapsedTime = currentTimeSec - startTimeSec
            // Milliseconds are truncated to whole seconds, so start 100, end 200 and now 150000 ms
            // give 50/100 = 0.5; the result is not clamped to the range 0 to 1.
            elapsedTime.toFloat() / duration.toFloat()
        }
    }
}
