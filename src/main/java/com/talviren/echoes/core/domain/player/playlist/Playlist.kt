/*
 * Groups diffusion ids to play; each subtype builds its slug from its kind and, for Solo and Show,
 * an id.
 */
package com.talviren.echoes.core.domain.player.playlist

sealed class Playlist private constructor(val slug: String, open val diffusionIds: List<String>) {

    class Solo(diffusionId: String) :
        Playlist(slug = "playlist-solo-$diffusionId", diffusionIds = listOf(diffusionId))

    class Show(val showId: String, override val diffusionIds: List<String>) :
        Playlist(slug = "playlist-show-$showId", diffusionIds = diffusionIds)

    /**
     * All Downloaded playlists share one slug regardless of their ids.
     */
    class Downloaded(override val diffusionIds: List<String>) :
        Playlist(slug = "playlist-downloaded", diffusionIds = diffusionIds)
}
