/*
 * Holds a fixed string, returned unchanged by userAgent(); PlaybackPlayerFactory resolves this
 * type.
 */
package app.di14

/**
 * The user agent the player's HTTP data source sends.
 */
class UserAgentHolder(private val userAgent: String) {
    fun userAgent(): String = userAgent
}
