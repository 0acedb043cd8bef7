package app.player

/**
 * Builder class for constructing PlayerAnalytics instances.
 *
 * This builder provides a convenient way to construct PlayerAnalytics instances
 * incrementally before calling build() to create the final
 * PlayerAnalytics object.
 */
data class PlayerAnalyticsBuilder(
    var fatalErrorCount: Int = 0,
    var meanRebufferTimeMs: Long = 0L,
    var totalWaitTimeMs: Long = 0L,
    var abandonedBeforeReadyCount: Int = 0,
    var rebufferTimeRatio: Float = 0f,
    var meanBandwidth: Int = 0,
    var audioUnderrunsRate: Float = 0f,
    var fatalErrorRatio: Float = 0f,
    var meanTimeBetweenFatalErrorsMs: Float = 0f,
    var errorCode: Int = 0
) {
    /**
     * Builds a new PlayerAnalytics instance with the current builder values.
     *
     * @return A new PlayerAnalytics instance
     */
    fun build(): PlayerAnalytics {
        // Copies every current field into a new PlayerAnalytics, so later changes to this builder
        // do not alter an instance already built. Any field never set keeps its default of zero,
        // which the result cannot tell apart from a measured zero.
        return PlayerAnalytics(
            fatalErrorCount = fatalErrorCount,
            meanRebufferTimeMs = meanRebufferTimeMs,
            totalWaitTimeMs = totalWaitTimeMs,
            abandonedBeforeReadyCount = abandonedBeforeReadyCount,
            rebufferTimeRatio = rebufferTimeRatio,
            meanBandwidth = meanBandwidth,
            audioUnderrunsRate = audioUnderrunsRate,
            fatalErrorRatio = fatalErrorRatio,
            meanTimeBetweenFatalErrorsMs = meanTimeBetweenFatalErrorsMs,
            errorCode = errorCode
        )
    }
}
