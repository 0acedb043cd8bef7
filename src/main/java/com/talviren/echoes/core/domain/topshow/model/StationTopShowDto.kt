/*
 * Turns a stored station top show into a flat model that adds a favourite flag and the station it
 * was fetched for. The nested Mapper converts one entity or a whole list.
 */
package com.talviren.echoes.core.domain.topshow.model

import com.talviren.echoes.core.data.echoes.favouriteshow.entity.FavouriteShow
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.data.echoes.topshow.entity.StationTopShow
import com.talviren.echoes.core.utils.extension.containsByShowId

data class StationTopShowDto(
    val id: String,
    val title: String?,
    val category: String?,
    val brand: String?,
    val ordering: String?,
    val artId: String?,
    val isFavourite: Boolean,
    val refStation: RefStation
) {

    class Mapper {

        /**
         * Keeps the order and length of topShows. Each entry is marked favourite when
         * containsByShowId finds its id in favouriteShows, so 10 shows with 2 matching favourites
         * give 2 DTOs with isFavourite true.
         */
        fun fromEntities(topShows: List<StationTopShow>, favouriteShows: List<FavouriteShow>, refStation: RefStation) =
            topShows.map {
                fromEntity(it, favouriteShows.containsByShowId(it.id), refStation)
            }

        /**
         * brandName becomes brand and the other entity fields are copied as they are. isFavourite
         * and refStation come from the caller.
         */
        fun fromEntity(stationTopShow: StationTopShow, isFavourite: Boolean, refStation: RefStation) = StationTopShowDto(
            id = stationTopShow.id,
            title = stationTopShow.title,
            category = stationTopShow.category,
            brand = stationTopShow.brandName,
            ordering = stationTopShow.ordering,
            artId = stationTopShow.artId,
            isFavourite = isFavourite,
            refStation = refStation
        )
    }
}
