/*
 * Logs the validation screen event at debug level under this class's tag, then hands it to the
 * inherited track call; the AccountSession is passed straight to the TrackingUseCase base.
 */
package analytics.track

import account.AccountSession
import account2.AnalyticsScreen
import account3.AccountLogger
import tracking.TrackingUseCase

/**
 * Tracking use case for a specific event.
 */
class TrackEventUseCase(
    private val logger: AccountLogger,
    callbackManager: AccountSession
) : TrackingUseCase(callbackManager) {
    suspend fun trackEvent(event: AnalyticsScreen.ValidationScreen) {
        logger.debug(TAG, "Track event $event")
        track(event)
    }

    companion object {
        private val TAG = AccountLogger.tagFor(TrackEventUseCase::class.java)
    }
}
