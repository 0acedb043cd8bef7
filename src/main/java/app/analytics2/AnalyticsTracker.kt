/*
 * Every back end gets the same payload and consent map. Every call suspends, so callers must run
 * them in a coroutine.
 */
package app.analytics2

/**
 * One analytics back end (Kirby, Batch, Adjust): sends action payloads with the vendor consents,
 * identifies the user and flushes.
 */
interface AnalyticsTracker {
    // The consents default to none when a caller omits them.
    suspend fun track(payload: ActionPayload, vendorConsents: Map<String, Boolean> = emptyMap())

    suspend fun flush()

    suspend fun identify(userId: String)
}
