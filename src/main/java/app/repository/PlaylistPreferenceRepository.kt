package app.repository

interface PlaylistPreferenceRepository {
    fun isPlaylistOrderSelected(id: String): Boolean
}
