/*
 * Load error policy that keeps the default policy's behaviour except for choosing fallbacks. For
 * an error the default policy deems eligible for fallback, it picks the first available fallback
 * type, trying type 1 before type 2, and excludes the failing one for a fixed time. If neither
 * type is available, or the error is ineligible, it returns null and no fallback is taken.
 */
package com.talviren.player.playback.device.exoplayer

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

object CustomLoadErrorHandlingPolicy : DefaultLoadErrorHandlingPolicy() {
    /**
     * Exclusion duration in milliseconds: 4000 ms is 4 seconds.
     */
    private const val BLACK_LIST_TIME = 4000L

    override fun getFallbackSelectionFor(
        fallbackOptions: LoadErrorHandlingPolicy.FallbackOptions,
        loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo
    ): LoadErrorHandlingPolicy.FallbackSelection? {
        // Excludes the failing location, or else the failing track, for BLACK_LIST_TIME ms
        // so that playback falls back to the remaining ones
        return if (!isEligibleForFallback(loadErrorInfo.exception)) {
            null
        } else when {
            // Order matters here: type 2 is chosen only when no type-1 fallback remains available.
            fallbackOptions.isFallbackAvailable(1) ->
                LoadErrorHandlingPolicy.FallbackSelection(
                    1,
                    BLACK_LIST_TIME
                )

            fallbackOptions.isFallbackAvailable(2) ->
                LoadErrorHandlingPolicy.FallbackSelection(
                    2,
                    BLACK_LIST_TIME
                )

            else -> null
        }
    }
}
