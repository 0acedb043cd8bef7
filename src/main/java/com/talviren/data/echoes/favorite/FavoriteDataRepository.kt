/*
 * Keeps local favorites for expressions, concepts and tracks in step with a remote favorites
 * playlist, one playlist per kind, keyed by the kind's slug. Synchronizing pulls pages from the
 * API starting at the stored playlist's updatedAt. It collects the mapped items into one Favorites
 * value, then saves the playlist row and writes the items to the DAO for that kind. Updating goes
 * the other way: it reads local favorites changed since that same timestamp, patches them to the
 * API, then stores the returned playlist and items. The playlist row's updatedAt is the shared
 * state both directions read, so each pass depends on what the previous one stored.
 */
package com.talviren.data.echoes.favorite

import com.talviren.account.RfAccountManager
import com.talviren.data.echoes.favorite.mapper.PatchFavoriteResponseMapper
import com.talviren.domain.favorite.FavoriteKind
import com.talviren.mapi.MapiClient
import com.talviren.data.echoes.expression.ExpressionDao
import favoritemapper.ConceptDataMapper
import favoritemapper.ExpressionDataMapper
import favoritemapper.FavoriteDataMapper
import favoritemapper.SongDataMapper
import favoritemodel.Favorites
import com.talviren.domain.favorite.FavoriteRepository
import playlist.PlaylistEntity
import playlistdao.PlaylistDao
import playlistdto.PlaylistDto
import show.ShowDao
import xe.Show as ShowEntity
import track.TrackDao
import javax.inject.Inject

internal class FavoriteDataRepository @Inject constructor(
    private val conceptDataMapper: ConceptDataMapper,
    private val expressionDataMapper: ExpressionDataMapper,
    private val songDataMapper: SongDataMapper,
    private val mapi: MapiClient,
    private val showDao: ShowDao,
    private val expressionDao: ExpressionDao,
    private val trackDao: TrackDao,
    private val playlistDtoMapper: PlaylistEntity.Mapper,
    private val playlistDao: PlaylistDao,
    private val patchFavoriteResponseMapper: PatchFavoriteResponseMapper,
    private val accountManager: RfAccountManager,
    private val favoriteDataMapper: FavoriteDataMapper,
) : FavoriteRepository {

    /**
     * Collects the non-null favorite entries of the items, skipping items whose favorite is null,
     * and returns the highest id. For example, ids 3, 9 and 5 give 9, and an empty or all-null
     * list gives null.
     */
    private fun findLatestFavoriteId(favorites: Favorites): Long? {
        val ids = when (favorites) {
            is Favorites.Expressions -> {
                favorites.items.mapNotNull { it.favorite }
            }

            is Favorites.Concepts -> {
                favorites.items.mapNotNull { it.favorite }
            }

            is Favorites.Tracks -> {
                favorites.items.mapNotNull { it.favorite }
            }
        }
        return ids.map {
            it.id
        }.maxOrNull()
    }

    // Follows the pagination cursor until the last page, then stores the playlist state.
    private suspend fun getRemoteFavorites(favorites: Favorites, cursor: String?): Favorites {
        var updatedFavorites = favorites
        var newCursor = cursor

        do {
            // The playlist row is re-read for every page, but it is only written after the last
            // page. So all pages of one call send the same updatedFrom, which is 0 when no row
            // exists yet.
            val playlist = playlistDao.getBySlug(updatedFavorites.kind.value)
            val currentTimestamp = playlist?.updatedAt ?: 0
            val authorizationHeader = accountManager.getUserAuthorizationHeader()
            val playlistData = mapi.getFavorites(
                authorizationHeader,
                slug = updatedFavorites.kind.value,
                updatedFrom = currentTimestamp,
                cursor = newCursor,
            )
            // Each page's mapped items are appended to those from earlier pages, so the result
            // holds every page in fetch order. Duplicates across pages are not removed here.
            updatedFavorites = when (updatedFavorites) {
                is Favorites.Expressions -> {
                    val expressions = expressionDataMapper.mapExpressions(playlistData)
                    updatedFavorites.withItems(updatedFavorites.items + expressions)
                }

                is Favorites.Concepts -> {
                    // Only ShowEntity items are looked up locally, so the concept mapper can
                    // combine remote items with any shows already stored.
                    val showIds = playlistData.items.filterIsInstance<ShowEntity>().map { it.id }
                    val localShows = showDao.getByIds(showIds)
                    val concepts = conceptDataMapper.mapConcepts(playlistData.items, localShows)
                    updatedFavorites.withItems(updatedFavorites.items + concepts)
                }

                is Favorites.Tracks -> {
                    val tracks = songDataMapper.mapTracks(playlistData.items)
                    updatedFavorites.withItems(updatedFavorites.items + tracks)
                }
            }
            newCursor = playlistData.pagination.nextCursor

            // Inside do-while(true), continue jumps to the always-true condition, so the loop
            // fetches the next page using the cursor just read.
            if (newCursor != null) {
                continue
            }

            // The stored playlist is built from the last page's response only, and is written only
            // once all pages have been fetched.
            val updatedPlaylist = playlistDtoMapper.toEntity(
                data = playlistData,
                favorites = updatedFavorites.kind,
            )

            playlistDao.insertOrReplace(updatedPlaylist)

            return updatedFavorites
        } while (true)
    }

    /**
     * Writes the items of the API's patch response to the DAO for the given kind. It mirrors the
     * per-kind mapping used when fetching pages.
     */
    private suspend fun insertOrReplaceFavorites(
        favorites: Favorites,
        playlist: PlaylistDto,
    ) {
        when (favorites) {
            is Favorites.Expressions -> {
                val expressions = expressionDataMapper.mapExpressions(playlist)
                expressionDao.insertOrReplaceAll(expressions)
            }

            is Favorites.Concepts -> {
                val localShows = showDao.getByIds(
                    ids = playlist.items.filterIsInstance<ShowEntity>()
                        .map { it.id },
                )
                val concepts = conceptDataMapper.mapConcepts(playlist.items, localShows)
                showDao.insertOrReplaceAll(concepts)
            }

            is Favorites.Tracks -> {
                val tracks = songDataMapper.mapTracks(playlist.items)
                trackDao.insertOrReplaceAll(tracks)
            }
        }
    }

    private suspend fun updateFavorite(favorites: Favorites, playlistId: Long) {
        // With no pending updates, no request is made and neither the playlist nor any items are
        // rewritten.
        if (favorites.updates.isEmpty()) return

        val authorizationHeader = accountManager.getUserAuthorizationHeader()
        // updatedSince receives the stored playlist's updatedAt, which the caller passes in as
        // playlistId.
        val playlist = mapi.patchFavorites(
            authorization = authorizationHeader,
            slug = favorites.kind.value,
            updatedSince = playlistId,
            body = patchFavoriteResponseMapper.toPatchFavoriteResponses(favorites),
        )

        // latestFavoriteId comes from the local favorites being sent, not from the response.
        playlistDao.insertOrReplace(
            playlistDtoMapper.toEntity(
                data = playlist,
                latestFavoriteId = findLatestFavoriteId(favorites),
                favorites = favorites.kind,
            ),
        )

        insertOrReplaceFavorites(favorites, playlist)
    }

    override suspend fun synchronizeFavorites(kind: FavoriteKind) {
        val favorites = favoriteDataMapper.fromKind(kind)
        val result = getRemoteFavorites(favorites = favorites, cursor = null)

        // result holds the items of all fetched pages. Tracks go through insertAll, while the
        // other kinds use insertOrReplaceAll.
        when (result) {
            is Favorites.Expressions -> {
                expressionDao.insertOrReplaceAll(result.items)
            }

            is Favorites.Concepts -> {
                showDao.insertOrReplaceAll(result.items)
            }

            is Favorites.Tracks -> {
                trackDao.insertAll(result.items)
            }
        }
    }

    override suspend fun updateFavorite(kind: FavoriteKind) {
        val playlist = playlistDao.getBySlug(kind.value)
        // With no stored playlist this is 0, so every local favorite returned for timestamp 0 is
        // sent.
        val playlistId = playlist?.updatedAt ?: 0
        val favorites = when (kind) {
            FavoriteKind.EXPRESSION -> favoriteDataMapper.toExpressions(expressionDao.getFavoritesUpdatedSince(playlistId))
            FavoriteKind.CONCEPT -> favoriteDataMapper.toConcepts(showDao.getFavoritesUpdatedSince(playlistId))
            FavoriteKind.TRACK -> favoriteDataMapper.toTracks(trackDao.getFavoritesUpdatedSince(playlistId))
        }
        updateFavorite(favorites, playlistId)
    }

    override suspend fun clearFavorites() {
        // Only the playlist rows are removed. Without a row, the next sync or update falls back to
        // timestamp 0.
        playlistDao.clear()
    }

}
