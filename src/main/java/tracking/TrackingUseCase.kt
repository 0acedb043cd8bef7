/*
 * Base class that forwards analytics screens to the account session.
 */
package tracking

import account.AccountSession
import account.AuthEvent
import account2.AnalyticsScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Base of the account use cases that report analytics: each tracking goes to the session as a
 * [AuthEvent.TrackSelected], fired on Dispatchers.IO.
 */
open class TrackingUseCase(private val callbackManager: AccountSession) {

    suspend fun track(tracking: AnalyticsScreen) {
        // dispatch runs on the IO pool whatever thread calls track, and track suspends until
        // dispatch returns.
        withContext(Dispatchers.IO) { callbackManager.dispatch(AuthEvent.TrackSelected(tracking)) }
    }
}
