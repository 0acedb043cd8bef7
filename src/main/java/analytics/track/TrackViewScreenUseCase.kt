/*
 * Logs the page screen at debug level under this class's tag, then records the visit through the
 * inherited track call; the AccountSession given here is passed on to the TrackingUseCase base.
 */
package analytics.track

import account.AccountSession
import account2.AnalyticsScreen
import account3.AccountLogger
import tracking.TrackingUseCase

/**
 * Tracking use case for a screen visit.
 */
class TrackViewScreenUseCase(
    private val logger: AccountLogger,
    callbackManager: AccountSession
) : TrackingUseCase(callbackManager) {
    suspend fun trackScreenView(screen: AnalyticsScreen.PageScreen) {
        logger.debug(TAG, "Track view screen $screen")
        track(screen)
    }

    companion object {
        private val TAG = AccountLogger.tagFor(TrackViewScreenUseCase::class.java)
    }
}
