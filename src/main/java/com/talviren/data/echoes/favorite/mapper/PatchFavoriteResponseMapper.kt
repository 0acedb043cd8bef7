/*
 * Turns a FavoriteSource into one PatchFavoriteResponse per item. For expression and concept items
 * it looks up a brand id through StationProvider, and for tracks it leaves the brand id null.
 * Every branch passes the source's userId plus each item's id and favorite state to the private
 * builder, which sets the fixed source and the fallbacks.
 */
package com.talviren.data.echoes.favorite.mapper

import com.talviren.data.echoes.station.StationProvider
import com.talviren.domain.utils.extension.orFalse
import favoritesource.FavoriteSource
import favoriteresponse.PatchFavoriteResponse
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import favoritestate.FavoriteState

class PatchFavoriteResponseMapper @Inject constructor(
    private val stationProvider: StationProvider,
) {

    /**
     * Source is always "TALVIREN". Without a favorite state, the timestamp falls back to the
     * current time in milliseconds and isFavorite to false.
     */
    private fun toPatchFavoriteResponse(
        id: String,
        userId: String,
        brandId: String?,
        favoriteState: FavoriteState?,
    ) = PatchFavoriteResponse(
        id = id,
        userId = userId,
        brandId = brandId,
        source = "TALVIREN",
        timestamp = favoriteState?.timestamp
            ?: System.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS).inWholeMilliseconds,
        isFavorite = favoriteState?.isFavorite.orFalse(),
    )

    /**
     * The output keeps the order and count of source.items, and an empty item list gives an empty
     * result. Any exception thrown by a station lookup is not caught here and ends the whole
     * mapping.
     */
    suspend fun toPatchFavoriteResponses(source: FavoriteSource): List<PatchFavoriteResponse> =
        when (source) {
            is FavoriteSource.Expressions ->
                source.items.map {
                    // A station that cannot be built, or that has no brand, gives a null brandId;
                    // the item itself is still kept.
                    toPatchFavoriteResponse(
                        it.id,
                        source.userId,
                        stationProvider.buildStationEntity(it.stationId)?.brand?.id,
                        it.favoriteState,
                    )
                }
            is FavoriteSource.Concepts ->
                source.items.map {
                    toPatchFavoriteResponse(
                        it.id,
                        source.userId,
                        stationProvider.buildStationEntity(it.stationId)?.brand?.id,
                        it.favoriteState,
                    )
                }
            is FavoriteSource.Tracks ->
                source.items.map {
                    // Tracks get no station lookup, so their brandId is always null.
                    toPatchFavoriteResponse(
                        it.id,
                        source.userId,
                        null,
                        it.favoriteState,
                    )
                }
        }
}
