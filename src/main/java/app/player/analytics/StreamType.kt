/*
 * Separates on-demand streams, which carry a downloaded flag, from live ones, which carry a
 * timeshift flag.
 */
package app.player.analytics

sealed class StreamType {
    data class OnDemand(val isDownloaded: Boolean) : StreamType()
    data class Live(val isTimeshifted: Boolean) : StreamType()
}
