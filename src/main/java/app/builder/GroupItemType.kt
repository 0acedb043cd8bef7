/*
 * Three settings a group item can pick: auto-play, playlist order or theme.
 */
package app.builder

/**
 * The setting a group item selects.
 */
enum class GroupItemType {
    AutoPlay,
    PlaylistOrder,
    Theme,
}
