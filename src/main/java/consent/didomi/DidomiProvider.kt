/*
 * Wraps Didomi's singleton. awaitDidomi turns any exception from awaitReady into null, so callers
 * get null instead of an error.
 */
package consent.didomi

import io.didomi.sdk.Didomi

/**
 * Hands out the Didomi instance; awaitDidomi waits for it to be ready.
 */
class DidomiProvider {
    fun get(): Didomi = Didomi.getInstance()

    /** Null when the SDK is not ready within the wait of awaitReady. */
    suspend fun awaitDidomi(): Didomi? = try {
        get().awaitReady()
    } catch (e: Exception) {
        null
    }
}
