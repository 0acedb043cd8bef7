/*
 * A plain value for an aired item: two lines of text, an optional cover, optional concept,
 * expression and song ids, and start and end Instants, all nullable except firstLine.
 */
package com.talviren.domain.liveinfo.model

import java.time.Instant

/**
 * One aired item (a show or a song). favoriteType says what a favourite click on it marks.
 */
data class LiveInfoItemEntity(
    val firstLine: String,
    val secondLine: String?,
    val cover: String?,
    val conceptId: String?,
    val expressionId: String?,
    val songId: String?,
    val favoriteType: FavoriteType?,
    val startTime: Instant?,
    val endTime: Instant?,
) {
    sealed interface FavoriteType {
        val id: String

        data class Concept(override val id: String) : FavoriteType

        data class Song(override val id: String) : FavoriteType
    }
}
