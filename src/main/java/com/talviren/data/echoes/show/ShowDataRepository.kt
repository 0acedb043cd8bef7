/*
 * Implements the show repository on top of a local DAO, with a remote client and a station lookup.
 * Favorite and clearing calls go straight to the DAO. Reads that return show entities load stored
 * concept rows and turn each one into an entity only after the station provider builds a station
 * for it, so a row without a station is dropped. Suspending lookups and writes switch to the IO
 * dispatcher first. A companion object holds a lazily built date and the field list for show
 * queries.
 */
package com.talviren.data.echoes.show

import com.talviren.android.cruiserapi.publicapi.model.Show
import com.talviren.android.cruiserapi.publicapi.model.request.QueryFields
import com.talviren.data.echoes.station.StationProvider
import com.talviren.util.ErrorLogger
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.show.ShowRepository
import xe.Show as ShowEntity
import ji.ShowStatusChecks
import com.talviren.data.access.webservice.CruiserClient
import com.talviren.data.echoes.show.ShowDao
import wc.Concept
import wc.Concept.ConceptDtoMapper
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class ShowDataRepository @Inject constructor(
    private val cruiser: CruiserClient,
    private val showDao: ShowDao,
    private val stationProvider: StationProvider,
    private val conceptDtoMapper: ConceptDtoMapper,
    private val showEntityMapper: ShowEntity.Mapper,
    private val dispatchers: CoroutineDispatcherProvider,
) : ShowRepository {
    override fun clearShows() {
        showDao.clear()
    }

    /**
     * The result is the DAO's favorite state read back right after the write, so it reports what
     * was stored rather than assuming the write took effect.
     */
    override fun addFavorite(showId: String): Boolean {
        showDao.setFavorite(showId)
        return showDao.isFavorite(showId)
    }

    override suspend fun clearFavorites() {
        ErrorLogger.log("clearFavorites()")
        showDao.clearFavorites()
    }

    override fun removeFavorites(showIds: List<String>) {
        showDao.unfavorite(showIds)
    }

    override fun observeFavoriteIds() = showDao.observeFavoriteIds()
    override suspend fun fetchFavoriteIds() = showDao.fetchFavoriteIds(true)

    override suspend fun getShowsByStation(
        stationId: String?,
        fresh: Boolean,
        useCache: Boolean,
        update: Int,
        subscribe: Int
    ) = withContext(dispatchers.io) {
        // The arguments go in a different order from this method's parameters (fresh comes last),
        // so changing either signature means keeping them matched by hand.
        doGetShowsByStation(stationId, useCache, this@ShowDataRepository, update, subscribe, fresh)
    }

    override suspend fun createOrUpdate(showDto: ShowEntity?) = withContext(dispatchers.io) {
        ErrorLogger.log("createOrUpdate(showDto=$showDto")
        // The nullable entity is converted to a concept before the upsert, so a null input reaches
        // the mapper unchanged.
        showDao.upsert(conceptDtoMapper.toConcept(showDto))
    }

    override fun observeShows() = showDao.observeShows(true)
    override fun getAllFavoriteShows(): Flow<List<ShowEntity>> =
        showDao.observeFavoriteShowEntities(true)
            .map {
                // Favorites whose station cannot be built are dropped, so each emitted list can be
                // shorter than the stored favorites.
                it.mapNotNull { show ->
                    mapShowDtoToShowEntity(show)
                }
            }

    override suspend fun fetchFavoriteShows() = showDao.fetchShows(true)
    override fun observeFavorites() = showDao.observeFavorites(true)

    override suspend fun getShowParent(
        stationId: String?,
        showId: String?,
    ): ShowEntity? = withContext(dispatchers.io) {
        // The parent is only looked up when the show id passes the status check
        if (stationId != null && ShowStatusChecks.isValid(showId)) {
            // The lookup key is the station id, and the show id only decides whether the lookup
            // happens.
            showDao.getConcept(stationId)?.let {
                mapShowDtoToShowEntity(it)
            }
        } else {
            null
        }
    }

    override suspend fun getShowById(showId: String?): ShowEntity? = withContext(dispatchers.io) {
        // The result is null when no stored row matches or when its station cannot be built.
        showDao.getConcept(showId)?.let {
            mapShowDtoToShowEntity(it)
        }
    }

    override suspend fun refreshShowFromServer(showId: String?) = withContext(dispatchers.io) {
        doRefreshShowFromServer(showId, this@ShowDataRepository)
    }

    /**
     * A null emission, such as when no row exists, becomes false, so collectors always receive a
     * plain Boolean.
     */
    override fun isFavoriteShowFlow(showId: String) = showDao.observeIsFavorite(showId).map { it == true }

    /**
     * The result is null whenever the station provider returns no station for the API show's
     * station id, and that id may itself be null.
     */
    private suspend fun mapCruiserShowToShowEntity(apiShowDto: Show): ShowEntity? =
        stationProvider.buildStationEntity(apiShowDto.station?.id)
            ?.let {
                showEntityMapper.map(apiShowDto, it)
            }

    /**
     * Every entity-returning read goes through here, so a concept whose station cannot be built
     * never becomes an entity.
     */
    private suspend fun mapShowDtoToShowEntity(conceptObject: Concept): ShowEntity? =
        stationProvider.buildStationEntity(conceptObject.stationId)
            ?.let {
                conceptDtoMapper.toShowEntity(conceptObject, it)
            }

    companion object {
        // Midnight (UTC) of the same day one year ago
        private val lastYearDate: Calendar by lazy {
            Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                .apply {
                    add(Calendar.YEAR, -1)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }
        }

        /**
         * This list limits which show fields queries request, and it is built as soon as the
         * companion object loads.
         */
        val showQueryFields: QueryFields =
            QueryFields
                .get()
                .add(
                    Show::class.java,
                    arrayOf(
                        "title",
                        "kind",
                        "airtime",
                        "standfirst",
                        "visuals",
                        "mainImage",
                        "talvirenCategory",
                        "path",
                        "hasSerie",
                    ),
                )
    }
}
