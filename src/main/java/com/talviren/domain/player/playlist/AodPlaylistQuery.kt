package com.talviren.domain.player.playlist

/**
 * What a [Playlist] is built from: its label and diffusions, and the slug naming it (diffusion
 * history is kept per slug).
 */
open class AodPlaylistQuery(
    val label: String,
    val diffusionIds: List<String>,
    val slug: String = label,
) {
    /** A playlist of a single diffusion, without label. */
    class Id(diffusionId: String) :
        AodPlaylistQuery(label = "", diffusionIds = listOf(diffusionId), slug = "playlist-solo-$diffusionId")
}
