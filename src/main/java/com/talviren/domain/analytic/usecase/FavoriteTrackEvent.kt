package com.talviren.domain.analytic.usecase

/**
 * A show added to (isFavorite) or removed from the favourites, on the station channelId.
 * showId names the parent show when showTitle is a child podcast; showType is the podcast kind.
 */
data class FavoriteTrackEvent(
    val isFavorite: Boolean,
    val channelId: String,
    val showTitle: String,
    val webUrl: String?,
    val standFirst: String?,
    val showId: String? = null,
    val showType: String? = null,
)
