/*
 * Builds the list of live player items, one per station, in an order derived from brands and the
 * user's favourites. getStationIdsInOrder produces the ordered station ids.
 * createOrUpdateAllLiveitems pairs each id with any existing item for that station and hands both
 * to buildPlayableItem. buildPlayableItem gathers the station, its current info data and the
 * show's favourite flag, and lets PlayableItemLiveMapper assemble the item. Stations that fail to
 * resolve are logged and left out rather than failing the whole list.
 */
package com.talviren.domain.player.catalog

import android.content.Context
import com.talviren.domain.exception.DomainException
import com.talviren.domain.infodata.InfoDataDomain
import com.talviren.domain.player.catalog.mapper.PlayableItemLiveMapper
import com.talviren.player.provider.implementation.model.PlayableItem
import ee.PlayableItemSearch
import javax.inject.Inject
import javax.inject.Singleton
import com.talviren.domain.brand.BrandRepository
import com.talviren.domain.userprofile.UserProfileRepository
import com.talviren.util.ErrorLogger
import te.ServerClockRepository
import com.talviren.domain.show.ShowRepository
import com.talviren.domain.station.repository.StationRepository

@Singleton
class PlayableLiveItemCatalog @Inject constructor(
    context: Context,
    private val brandRepository: BrandRepository,
    private val stationRepository: StationRepository,
    private val userProfileRepository: UserProfileRepository,
    private val infoDataDomain: InfoDataDomain,
    private val showRepository: ShowRepository,
    private val serverClockRepository: ServerClockRepository
) {
    /**
     * Created once from the context's resources, so the string resource it reads is fixed for the
     * life of this singleton.
     */
    private val liveMapper = PlayableItemLiveMapper(context.resources)

    /**
     * Creates the list of live [PlayableItem]s following the station order.
     */
    suspend fun createOrUpdateAllLiveitems(actualItems: List<PlayableItem?>): List<PlayableItem> {
        // The server clock delta is read once and shared by every item in this pass.
        val serverDeltaMillis = serverClockRepository.getServerDeltaMillis()
        val stationIds = getStationIdsInOrder()
        // Order is the station's index in the id list, taken before failed stations are dropped.
        // For ids [A, B, C] where B fails, A gets order 0 and C gets order 2.
        return stationIds.mapIndexedNotNull { order, stationId ->
            val originalPlayableItem = PlayableItemSearch.findByStationId(actualItems, stationId)
            buildPlayableItem(stationId, originalPlayableItem, order, serverDeltaMillis)
        }
    }

    /** Creates a new [PlayableItem] from a [stationId] with updated live infodata and images. */
    fun getPlayableItem(
        stationId: String,
        actualItem: PlayableItem?
    ): PlayableItem? {
        // With no existing item the order falls back to 0; otherwise the item keeps the browsing
        // order it already had.
        val order = actualItem?.browsingOrder ?: 0
        return buildPlayableItem(
            stationId = stationId,
            serverDeltaMillis = serverClockRepository.getServerDeltaMillis(),
            originalPlayableItem = actualItem,
            order = order
        )
    }

    private fun buildPlayableItem(
        stationId: String,
        originalPlayableItem: PlayableItem?,
        order: Int,
        serverDeltaMillis: Long
    ): PlayableItem? {
        // Failures surface as exceptions, either the DomainException thrown below or an
        // IllegalArgumentException, and both are logged and turned into null. Callers therefore
        // drop or skip the station instead of crashing.
        return try {
            val station = stationRepository.getStationDto(stationId)
                ?: throw DomainException("Cannot found a valid echoes station for Id: $stationId")
            val infoData = infoDataDomain.getInfoDataDto(station.id)
            // The favourite lookup runs only when the info data names a show; with no info data or
            // no show id the flag is false.
            val isFavouriteShow = infoData?.showId?.let {
                showRepository.isFavourite(it)
            } ?: false

            liveMapper.createPlayableItem(
                originalPlayableItem = originalPlayableItem,
                stationDto = station,
                serverDeltaMillis = serverDeltaMillis,
                infoDataDto = infoData,
                order = order,
                isFavouriteShow = isFavouriteShow
            )
        } catch (e: DomainException) {
            ErrorLogger.log("PlayableItem cannot be build for this station with Id: $stationId", e)
            null
        } catch (e: IllegalArgumentException) {
            ErrorLogger.log("PlayableItem cannot be build for this station with Id: $stationId", e)
            null
        }
    }

    /**
     * Walks brands in repository order and, per brand, appends the main station, then the user's
     * favourite web radios, then the favourite local station, then the brand's local stations.
     * Brands without web radios or local stations skip those lookups.
     */
    internal suspend fun getStationIdsInOrder(): List<String> {
        val stationIdsResult = mutableListOf<String>()
        brandRepository.getAll()
            .forEach { brand ->
                brand.mainStationId?.let { mainStationId ->
                    stationIdsResult.add(mainStationId)
                }

                if (brand.webRadioIds.isNotEmpty()) {
                    stationIdsResult.addAll(
                        userProfileRepository.getFavoriteWebRadioIds(brand.id)
                    )
                }

                if (brand.localStationIds.isNotEmpty()) {
                    userProfileRepository.getFavoriteLocalStationId(brand.id)?.let { favoriteLocalStationId ->
                        stationIdsResult.add(favoriteLocalStationId)
                    }
                    // Only stations that the repository returns for the local ids are added, in
                    // the order it returns them.
                    stationRepository.getByIds(brand.localStationIds)
                        .map { it.id }
                        .let { stationIdsResult.addAll(it) }
                }
            }
        return stationIdsResult
    }
}
