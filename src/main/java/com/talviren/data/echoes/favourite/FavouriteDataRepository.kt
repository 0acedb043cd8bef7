/*
 * Keeps the user's favourite concepts and expressions in step between the local databases and a
 * remote playlist service. synchronizeFavourites downloads every page of a favourites playlist,
 * maps each item into a local entity and stores the result, writing a playlist row once the last
 * page arrives. updateFavourites reads the stored playlist row's timestamp, collects the local
 * items returned for it, patches them to the server and writes back both the server's items and a
 * new playlist row. That playlist row is the shared state between the download and upload paths.
 */
package com.talviren.data.echoes.favourite

import com.talviren.account.RfAccountManager
import com.talviren.data.access.webservice.mapi.model.request.playlist.PatchFavourite
import com.talviren.data.access.webservice.mapi.model.response.ConceptResponse
import com.talviren.data.access.webservice.mapi.model.response.ConceptResponseMapper
import com.talviren.data.access.webservice.mapi.model.response.ExpressionResponseMapper
import com.talviren.data.access.webservice.mapi.model.response.playlist.PlaylistResponse
import com.talviren.data.access.webservice.mapi.model.response.playlist.isAddOperation
import com.talviren.data.echoes.station.StationProvider
import com.talviren.domain.favourite.FavouriteKind
import com.talviren.domain.utils.extension.isNullOrEmpty
import concepts.ConceptEntity
import com.talviren.data.echoes.expression.ExpressionDao
import expressions.ExpressionEntity
import com.talviren.domain.favourite.FavouriteRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass
import playlistdb.PlaylistDao
import playlists.PlaylistEntity
import com.talviren.data.echoes.show.ShowDao
import webapi.MobileApi

@Singleton
class FavouriteDataRepository @Inject constructor(
    private val conceptResponseMapper: ConceptResponseMapper,
    private val expressionResponseMapper: ExpressionResponseMapper,
    private val stationProvider: StationProvider,
    private val mobileApi: MobileApi,
    private val showDao: ShowDao,
    private val expressionDao: ExpressionDao,
    private val playlistEntityMapper: PlaylistEntity.PlaylistEntityMapper,
    private val playlistDao: PlaylistDao,
    private val patchMapper: PatchFavourite.Mapper,
    private val accountManager: RfAccountManager,
) : FavouriteRepository {

    /**
     * Full download for one kind, starting with a null cursor and an empty accumulator; any kind
     * other than CONCEPT or EXPRESSION does nothing.
     */
    override suspend fun synchronizeFavourites(favouriteKind: FavouriteKind) {
        when (favouriteKind) {
            FavouriteKind.CONCEPT -> {
                val favourites =
                    getRemoteFavourites(ConceptEntity::class, favouriteKind.playlistId, null, mutableListOf())
                showDao.insertAll(favourites)
            }

            FavouriteKind.EXPRESSION -> {
                val favourites =
                    getRemoteFavourites(ExpressionEntity::class, favouriteKind.playlistId, null, mutableListOf())
                expressionDao.insertAll(favourites)
            }

            else -> Unit
        }
    }

    override suspend fun updateFavourites(favouriteKind: FavouriteKind) {
        val playlistEntity = playlistDao.getByPlaylistId(favouriteKind.playlistId)
        // A missing playlist row is treated as timestamp 0.
        val timestamp = playlistEntity?.timestamp ?: 0L
        val localItems = when (favouriteKind) {
            FavouriteKind.CONCEPT -> showDao.getAllByTimestamp(timestamp)
            FavouriteKind.EXPRESSION -> expressionDao.getAllByTimestamp(timestamp)
        }
        // Stops early only when nothing was found and a non-zero timestamp exists; with timestamp
        // 0 and no items it carries on, but both update methods return at once on empty lists, so
        // no request is sent.
        if (localItems.isEmpty() && timestamp != 0.toLong()) return

        // Both methods get type-filtered lists from the same result; whichever list is empty makes
        // its method return immediately.
        updateConceptFavourites(
            localItems.filterIsInstance(ConceptEntity::class.java),
            favouriteKind.playlistId,
            timestamp)
        updateExpressionFavourites(
            localItems.filterIsInstance(ExpressionEntity::class.java),
            favouriteKind.playlistId,
            timestamp)
    }

    /**
     * Looks only in the concepts carried by the same response; a null id or no match yields null.
     */
    private fun findConcept(
        bookmarkConceptId: String?,
        playlistResponse: PlaylistResponse,
    ): ConceptResponse? =
        playlistResponse.concepts?.firstOrNull { concept -> concept.id == bookmarkConceptId }

    /**
     * Tail-recursive paging: while the response has a next cursor, the call repeats with that
     * cursor and the same accumulator. For example, 120 items served 50 per page take three
     * requests. The unchecked casts hold because each branch produces the type named by clazz.
     */
    @Suppress("UNCHECKED_CAST")
    internal tailrec suspend fun <T : Any> getRemoteFavourites(
        clazz: KClass<T>,
        playlistId: String,
        pageCursor: String?,
        partialFavouriteResult: MutableList<T>,
    ): List<T> {
        // Always asks with timestamp 0 and at most 50 items per page.
        val response = mobileApi.getPlaylist(
            authToken = accountManager.getUserAuthorizationHeader(),
            id = playlistId,
            timestamp = 0L,
            pageCursor = pageCursor,
            limit = 50,
        )
        // Items lacking the payload that matches clazz are dropped, as is every item when clazz is
        // neither entity type.
        val items = response.items.mapNotNull {
            when (clazz) {
                ExpressionEntity::class -> it.expression?.let { expression ->
                    expressionResponseMapper.from(expression,
                        findConcept(expression.conceptId, response),
                        it.op.isAddOperation(),
                        it.eventAt) as T
                }

                ConceptEntity::class -> it.concept?.let { concept ->
                    conceptResponseMapper.from(concept,
                        it.op.isAddOperation(),
                        it.eventAt) as T
                }

                else -> null
            }
        }
        // The accumulator is mutated in place, so every page's items end up in the list that is
        // finally returned.
        partialFavouriteResult.addAll(items)

        return when {
            // continue retrieving favourite items since not completely retrieved
            !isNullOrEmpty(response.pagination.next) -> {
                getRemoteFavourites(clazz,
                    playlistId,
                    response.pagination.next,
                    partialFavouriteResult)
            }

            // items retrieving is completed, update local playlist list and finish process
            else -> {
                // The playlist row is written only after the final page, using that page's
                // response.
                playlistDao.insert(playlistEntityMapper.from(response))
                partialFavouriteResult
            }
        }
    }

    /**
     * Pushes changed concepts to the server. A concept whose station cannot be found is left out
     * of the request, yet its timestamp can still set the new playlist timestamp.
     */
    suspend fun updateConceptFavourites(
        localFavourites: List<ConceptEntity>,
        playlistId: String,
        timestamp: Long,
    ) {
        if (localFavourites.isEmpty()) return
        val response = mobileApi.updatePlaylist(
            authToken = accountManager.getUserAuthorizationHeader(),
            id = playlistId,
            timestamp = timestamp,
            items = localFavourites.mapNotNull {
                stationProvider.getStation(it.stationId)?.let { station ->
                    patchMapper.from(it, station.live.id)
                }
            })

        // The new row takes the last non-null local timestamp in list order; timestamps [5, null,
        // 9] give 9.
        playlistDao.insert(playlistEntityMapper.from(response,
            localFavourites.mapNotNull { it.timestamp?.value }.lastOrNull()))
        // Rows built from the server's reply are then written back to local storage.
        showDao.insertAll(response.items.mapNotNull {
            it.concept?.let { concept ->
                conceptResponseMapper.from(concept,
                    it.op.isAddOperation(),
                    it.eventAt)
            }
        })
    }

    /**
     * Same flow as for concepts, but each stored expression also gets its concept looked up in the
     * response.
     */
    suspend fun updateExpressionFavourites(
        localFavourites: List<ExpressionEntity>,
        playlistId: String,
        timestamp: Long,
    ) {
        if (localFavourites.isEmpty()) return
        val response = mobileApi.updatePlaylist(
            authToken = accountManager.getUserAuthorizationHeader(),
            id = playlistId,
            timestamp = timestamp,
            items = localFavourites.mapNotNull {
                stationProvider.getStation(it.stationId)?.let { station ->
                    patchMapper.from(it, station.live.id)
                }
            })

        playlistDao.insert(playlistEntityMapper.from(response,
            localFavourites.mapNotNull { it.timestamp?.value }.lastOrNull()))
        expressionDao.insertAll(response.items.mapNotNull {
            it.expression?.let { expression ->
                expressionResponseMapper.from(expression,
                    findConcept(expression.conceptId, response),
                    it.op.isAddOperation(),
                    it.eventAt)
            }
        })
    }
}
