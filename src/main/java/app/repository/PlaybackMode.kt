/*
 * Only three queue modes exist, so a when over PlaybackMode needs no else branch.
 */
package app.repository

/**
 * How a highlight's items become the play queue (PlaylistPreferences derives it from the auto-play
 * and playlist order settings): in order, reversed, or only the played item.
 */
enum class PlaybackMode {
    None,
    Singleton,
    Reversed,
}
