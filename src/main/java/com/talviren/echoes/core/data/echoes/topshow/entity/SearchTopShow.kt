/*
 * Stores top shows for search as Room rows in the search_top_show table, keyed by show id. The
 * nested Mapper builds a row from an API Show and throws DataException for shows it cannot key or
 * tie to a known station.
 */
package com.talviren.echoes.core.data.echoes.topshow.entity

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.talviren.android.cruiserapi.model.Show
import com.talviren.android.cruiserapi.ws.request.ReqStation
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.data.exception.DataException
import com.talviren.echoes.core.domain.utils.ImageIdUtils

@Entity(tableName = "search_top_show")
data class SearchTopShow(
        @ColumnInfo(name = "id") @PrimaryKey val id: String,
        @ColumnInfo(name = "art_id") val artId: String?=null,
        @ColumnInfo(name = "category") val category: String?=null,
        @ColumnInfo(name = "title") val title: String?=null,
        @ColumnInfo(name = "station_name") val stationName: String?=null,
        @ColumnInfo(name = "ordering") val ordering: String?=null) {

    class Mapper {
        /**
         * Map a Show to a SearchTopShow entity
         *
         * @throws DataException when the show can't be mapped
         */
        fun toEntity(show: Show, order: Int): SearchTopShow {
            // An empty id would make an unusable primary key, so the show is rejected before any
            // other field is read.
            if (show.id.isEmpty()) {
                throw DataException("Show with empty id cannot be mapped to SearchTopShow: $show")
            }

            // Rejects both a missing station and a null or empty station id, so the lookup below
            // sees a non-empty id.
            if (show.station?.id.isNullOrEmpty()) {
                throw DataException("Show with empty or null station.id cannot be mapped to SearchTopShow: $show")
            }

            // valueFromId gives null for an unrecognised id; such shows are rejected, so
            // stationName always comes from a known station.
            val station = ReqStation.valueFromId(show.station.id)
            if (station == null) {
                throw DataException("Show with not recognized station.id cannot be mapped to SearchTopShow: $show")
            }

            // category is the first theme's name, or null when themes is null or empty; ordering
            // keeps the caller's position as text, e.g. order 3 becomes "3".
            return SearchTopShow(
                    id = show.id,
                    artId = ImageIdUtils.extractSquareBannerImageId(show.visuals),
                    category = show.themes?.getOrNull(0)?.name,
                    title = show.title,
                    stationName = RefStation.valueFromReqStation(station).name,
                    ordering = order.toString()
            )
        }
    }
}
