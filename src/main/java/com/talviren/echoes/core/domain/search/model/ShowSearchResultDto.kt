package com.talviren.echoes.core.domain.search.model

import com.talviren.android.cruiserapi.model.Show
import com.talviren.android.cruiserapi.ws.request.ReqStation
import com.talviren.echoes.core.data.echoes.favouriteshow.entity.FavouriteShow
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.data.echoes.topshow.entity.SearchTopShow
import com.talviren.echoes.core.data.exception.DataException
import com.talviren.echoes.core.domain.exception.DomainException
import com.talviren.echoes.core.domain.utils.ImageIdUtils
import com.talviren.echoes.core.utils.Log
import com.talviren.echoes.core.utils.extension.containsByShowId

data class ShowSearchResultDto(
    val id: String,
    val title: String,
    val theme: String?,
    val artId: String?,
    val refStation: RefStation,
    val isLastItem: Boolean,
    var isFavourite: Boolean,
) {
    class Mapper {
        companion object {
            private val LOG_TAG = Mapper::class.java.simpleName
        }

        fun fromShows(shows: List<Show>, favouriteShows: List<FavouriteShow>): List<ShowSearchResultDto> =
            shows.mapIndexedNotNull { index, show -> // uses mapIndexedNotNull as result is a subList of input, in the same order
                return@mapIndexedNotNull try {
                    fromShow(
                        show,
                        index + 1 >= shows.size,
                        favouriteShows.containsByShowId(show.id)
                    )
                } catch (e: DomainException) {
                    Log.w(LOG_TAG, "Had to skip item during list mapping.", e)
                    null
                }
            }

        @Throws(DomainException::class)
        private fun fromShow(show: Show, isLastItem: Boolean, isFavourite: Boolean): ShowSearchResultDto {
            val id = show.id
            if (id.isEmpty()) {
                throw DomainException("Show with empty id cannot be mapped to ShowSearchResultDto: $show")
            }
            if (show.title == null) {
                throw DomainException("Show with null title cannot be mapped to ShowSearchResultDto: $show")
            }
            val stationId = show.station?.id
            if (stationId.isNullOrEmpty()) {
                throw DomainException("Show with empty or null station.id cannot be mapped to ShowSearchResultDto: $show")
            }
            val reqStation = ReqStation.valueFromId(show.station.id)
                ?: throw DomainException("Show with not recognized station.id cannot be mapped to ShowSearchResultDto: $show")
            val refStation: RefStation
            try {
                refStation = RefStation.valueFromReqStation(reqStation)
            } catch (e: DataException) {
                throw DomainException(
                    "Show cannot be mapped to ShowSearchResultDto: $show",
                    cause = e
                )
            }
            return ShowSearchResultDto(
                id,
                show.title,
                show.themes?.getOrNull(0)?.name,
                ImageIdUtils.extractSquareBannerImageId(show.visuals),
                refStation,
                isLastItem,
                isFavourite
            )
        }

        fun fromSearchTopShows(searchTopShows: List<SearchTopShow>?, favouriteShows: List<FavouriteShow>): List<ShowSearchResultDto> =
            searchTopShows?.mapIndexedNotNull { index, numericShow -> // uses mapIndexedNotNull as result is a subList of input, in the same order
                return@mapIndexedNotNull try {
                    fromSearchTopShow(
                        numericShow,
                        index + 1 >= searchTopShows.size,
                        favouriteShows.containsByShowId(numericShow.id)
                    )
                } catch (e: DomainException) {
                    Log.w(LOG_TAG, "Had to skip item during list mapping.", e)
                    null
                }
            }
                ?: emptyList()

        @Throws(DomainException::class)
        private fun fromSearchTopShow(searchTopShow: SearchTopShow, isLastItem: Boolean, isFavourite: Boolean): ShowSearchResultDto {
            if (searchTopShow.title == null) {
                throw DomainException("SearchTopShow with null title cannot be mapped to ShowSearchResultDto: $searchTopShow")
            }
            if (searchTopShow.stationName == null) {
                throw DomainException("SearchTopShow with null stationName cannot be mapped to ShowSearchResultDto: $searchTopShow")
            }
            val refStation = try {
                RefStation.valueOf(searchTopShow.stationName)
            } catch (e: IllegalArgumentException) {
                throw DomainException(
                    "SearchTopShow cannot be mapped to ShowSearchResultDto: $searchTopShow",
                    cause = e
                )
            }
            return ShowSearchResultDto(
                searchTopShow.id,
                searchTopShow.title,
                searchTopShow.category,
                searchTopShow.artId,
                refStation,
                isLastItem,
                isFavourite
            )
        }
    }
}
