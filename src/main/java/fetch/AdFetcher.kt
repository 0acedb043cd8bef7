/*
 * A single suspending fetch whose Boolean reports whether content came back.
 */
package fetch

/**
 * Fetches from the ad host; true when it answered with content.
 */
interface AdFetcher {
    suspend fun fetch(): Boolean
}
