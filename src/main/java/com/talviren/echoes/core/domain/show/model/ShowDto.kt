/*
 * Holds a show's display data and maps API Show entities into it. fromEntities flags each show as
 * a favourite when its id appears in the given id list, then delegates to fromEntity. fromEntity
 * takes the first theme name, extracts the square banner image id, and resolves the station.
 */
package com.talviren.echoes.core.domain.show.model

import com.talviren.android.cruiserapi.model.Personality
import com.talviren.android.cruiserapi.model.Show
import com.talviren.android.cruiserapi.ws.request.ReqStation
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.exception.DomainException
import com.talviren.echoes.core.domain.utils.ImageIdUtils

data class ShowDto(
    val id: String,
    val title: String,
    val authors: List<Personality>?,
    val airtime: String?,
    val theme: String?,
    val standFirst: String?,
    val artId: String?,
    val refStation: RefStation,
    val isFavourite: Boolean
) {

    class Mapper {

        fun fromEntities(shows: List<Show>, favouriteShowIds: List<String>): List<ShowDto> {
            // Each show scans the favourite list; duplicate ids do no harm, and an empty list
            // leaves every show non-favourite.
            return shows.map { show: Show ->
                val isFavourite = favouriteShowIds.firstOrNull { id: String ->
                    id == show.id
                } != null
                fromEntity(show, isFavourite)
            }
        }

        fun fromEntity(entity: Show, isFavourite: Boolean = false): ShowDto {
            // A null station or station id throws DomainException, so one such entity aborts the
            // whole fromEntities list.
            return ShowDto(
                id = entity.id,
                title = entity.title,
                authors = entity.producers,
                airtime = entity.airtime,
                theme = entity.themes?.firstOrNull()?.name,
                standFirst = entity.standfirst,
                artId = ImageIdUtils.extractSquareBannerImageId(entity.visuals),
                refStation = entity.station?.id?.let { RefStation.valueFromReqStation(ReqStation.valueFromId(it)) }
                    ?: throw DomainException("Cannot create a ShowDto from a Show with no station id: $entity"),
                isFavourite = isFavourite
            )
        }
    }
}
