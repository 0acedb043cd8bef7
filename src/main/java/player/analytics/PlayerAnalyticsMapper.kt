/*
 * Flattens a PlayerAnalytics session record into one line of Key=value pairs and keeps no state
 * between calls.
 */
package player.analytics

import app.player.PlayerAnalytics

/**
 * Analytics data mapper.
 */
class PlayerAnalyticsMapper {
    /**
     * Formats an overview of the player session.
     *
     * @return A formatted summary of the session
     */
    fun formatSummary(
        playerAnalytics: PlayerAnalytics
    ): String {
        // The order is fixed and the pairs are joined by single spaces, as in "FatalErrorCount=0
        // MeanRebufferTime=120 … ErrorCode=…". Values go through string templates without units or
        // rounding, so a null value prints as "null".
        return listOf(
            "FatalErrorCount=${playerAnalytics.fatalErrorCount}",
            "MeanRebufferTime=${playerAnalytics.meanRebufferTimeMs}",
            "TotalWaitTime=${playerAnalytics.totalWaitTimeMs}",
            "AbandonedBeforeReadyCount=${playerAnalytics.abandonedBeforeReadyCount}",
            "RebufferTimeRatio=${playerAnalytics.rebufferTimeRatio}",
            "MeanBandwidth=${playerAnalytics.meanBandwidth}",
            "AudioUnderrunsRate=${playerAnalytics.audioUnderrunsRate}",
            "FatalErrorRatio=${playerAnalytics.fatalErrorRatio}",
            "MeanTimeBetweenFatalErrors=${playerAnalytics.meanTimeBetweenFatalErrorsMs}",
            "ErrorCode=${playerAnalytics.errorCode}"
        ).joinToString(separator = " ")
    }
}
