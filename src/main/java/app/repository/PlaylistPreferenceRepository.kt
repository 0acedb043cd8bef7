/*
 * Checks playlist order selection per id and returns the active PlaybackMode.
 */
package app.repository

interface PlaylistPreferenceRepository {
    fun isPlaylistOrderSelected(id: String): Boolean

    fun getPlaybackMode(): PlaybackMode
}
