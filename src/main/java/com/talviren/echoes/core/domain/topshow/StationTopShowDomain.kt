/*
 * Builds the top-show list for a station. It first copies the app configuration's top shows into
 * the top-show datastore, then reads at most ten stored entries for the station. It then looks up
 * which of those entries are favourites and maps each entry to a DTO. A DataException from the
 * store step is logged, and the read still goes ahead on whatever the datastore already holds. A
 * DataException from the read is logged and gives an empty list.
 */
package com.talviren.echoes.core.domain.topshow

import com.talviren.echoes.core.data.echoes.favouriteshow.FavouriteShowDatastore
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.data.echoes.topshow.StationTopShowDatastore
import com.talviren.echoes.core.data.echoes.topshow.entity.StationTopShow
import com.talviren.echoes.core.data.exception.DataException
import com.talviren.echoes.core.domain.appconfiguration.AppConfigurationDomain
import com.talviren.echoes.core.domain.topshow.model.StationTopShowDto
import com.talviren.echoes.core.utils.Log

class StationTopShowDomain(
    private val stationTopShowDatastore: StationTopShowDatastore,
    private val appConfigurationDomain: AppConfigurationDomain,
    private val favouriteShowDatastore: FavouriteShowDatastore
) {

    private val stationTopShowDtoMapper by lazy {
        StationTopShowDto.Mapper()
    }

    fun getTopShowDtos(refStation: RefStation): List<StationTopShowDto> {

        // The store runs before the read, so the read sees the configuration's current list. When
        // topShows is null, nothing is stored and the existing data is read.
        try {
            appConfigurationDomain.appConfiguration.topShows?.let {
                stationTopShowDatastore.storeTopShows(it)
            }
        } catch (exception: DataException) {
            Log.w(LOG_TAG, "Error when getting top shows for station: $refStation", exception)
        }

        val topShows = getStoredTopShows(refStation)
        // Only the ids of the fetched top shows are passed, so favourites outside this list are
        // not loaded. An empty top-show list gives an empty id list here.
        val favouriteShows = favouriteShowDatastore.getFavouriteShows(topShows.map { it.id })

        return stationTopShowDtoMapper.fromEntities(topShows, favouriteShows, refStation)
    }

    private fun getStoredTopShows(refStation: RefStation): List<StationTopShow> {
        return try {
            stationTopShowDatastore.getTopShows(refStation, TOP_SHOWS_MAX_COUNT)
        } catch (exception: DataException) {
            Log.w(LOG_TAG, "Error when getting top shows for station: $refStation from datastore", exception)
            emptyList()
        }
    }

    companion object {

        /**
         * The station's datastore query is capped at this many entries.
         */
        private const val TOP_SHOWS_MAX_COUNT = 10

        private val LOG_TAG = StationTopShowDomain::class.java.simpleName
    }
}
