/*
 * Adapts the static Batch profile API to AuthService: identify sets the profile's user id,
 * trackEvent copies a hit's data into BatchEventAttributes with keys turned to strings, and reset
 * identifies with null.
 */
package app.tracking

import com.batch.android.Batch
import com.batch.android.BatchEventAttributes

/**
 * The concrete [AuthService] implementation used by [BatchTrackerAdapter].
 *
 * Wraps the static `com.batch.android.Batch.Profile` API.
 */
internal class BatchSender : AuthService {

    override fun identify(userId: String) {
        Batch.Profile.identify(userId)
    }

    override fun trackEvent(hit: app.builder.Batch) {
        val attributes = BatchEventAttributes().apply {
            for ((key, value) in hit.data) {
                put(key.toString(), value)
            }
        }
        Batch.Profile.trackEvent(hit.name, attributes)
    }

    override fun reset() {
        // Passing null clears the id set by identify; BatchTrackerAdapter calls this from flush.
        Batch.Profile.identify(null)
    }
}
