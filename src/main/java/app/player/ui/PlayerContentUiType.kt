/*
 * PlayerViewState starts at Reduced; the action bar's playlist button asks for Playlist.
 */
package app.player.ui

/**
 * What the visible player shows: the reduced bar, the extended player, or the playlist.
 */
enum class PlayerContentUiType {
    Reduced,
    Extended,
    Playlist,
}
