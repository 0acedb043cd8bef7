/*
 * Five kinds; ordinals follow declaration order, so reordering changes them.
 */
package app.player.analytics

/**
 * Kind of a media hit.
 */
enum class PlaybackEventType {
    Play,
    Pause,
    Stop,
    Resume,
    Heartbeat,
}
