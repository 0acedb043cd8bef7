package com.talviren.domain.player.model

/**
 * Where the listening of a diffusion stands ([position], milliseconds), with what the player shows
 * for it and the station it plays on.
 */
data class MediaProgression(
    val diffusionId: String,
    val podcastId: String,
    val position: Long,
    val imageUrl: String,
    val title: String,
    val subtitle: String,
    val stationId: String,
    val webRadioId: String?,
    val playerUrl: String?,
    val stationSlug: String?,
)
