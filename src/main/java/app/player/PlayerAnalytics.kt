package app.player

data class PlayerAnalytics(
  // Count of started fatal errors.
  val fatalErrorCount: Int,
  // Mean time spent re-buffering, in milliseconds.
  val meanRebufferTimeMs: Long,
  // Total wait time, in milliseconds.
  val totalWaitTimeMs: Long,
  // Count of abandoned before rendering first frame.
  val abandonedBeforeReadyCount: Int,
  // Rebuffer time rate.
  val rebufferTimeRatio: Float,
  //Measured average media download bitrate for the session
  val meanBandwidth: Int,
  // Fraction of total played time spent with audio underruns.
  val audioUnderrunsRate: Float,
  // Fatal error rate.
  val fatalErrorRatio: Float,
  // Mean time between started fatal errors, in milliseconds.
  val meanTimeBetweenFatalErrorsMs: Float,
  // The last error that caused playback to fail, or zero if no fatal error occurred.
  val errorCode: Int
) {
  companion object {
    /**
     * Returns the configured builder itself, not a PlayerAnalytics; the caller still has to build
     * it.
     */
    fun build(block: PlayerAnalyticsBuilder.() -> Unit): PlayerAnalyticsBuilder =
      PlayerAnalyticsBuilder().apply(block)
  }
}
