/*
 * Implements the favorite-track repository on top of the track DAO, converting between UI-state
 * tracks and stored track entities through the mapper. Reads either observe the DAO as flows or
 * fetch a page of tracks. Writes insert a mapped entity tagged with a list id and, optionally, an
 * explicit date.
 */
package com.talviren.data.echoes.track

import com.talviren.domain.track.FavoriteTrackRepository
import favoritetrackmodel.FavoriteTracksUiState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import trackdata.TrackEntity
import com.talviren.data.echoes.track.TrackDao

internal class FavoriteTrackDataRepository @Inject constructor(
    private val trackDao: TrackDao,
    private val trackMapper: TrackEntity.TrackMapper,
) : FavoriteTrackRepository {
    override fun observeTrack(trackId: String): Flow<TrackEntity?> {
        return trackDao.observeTrack(trackId)
    }

    override suspend fun getFavoriteTracks(offset: Int, limit: Int): List<FavoriteTracksUiState.Track> {
        // The DAO takes limit before offset, so the arguments are swapped relative to this
        // method's own parameter order.
        return trackDao.getTracks(limit, offset).map(trackMapper::toUiState)
    }

    override suspend fun clearFavoriteTracks() {
        trackDao.clearTracks()
    }

    override suspend fun addFavoriteTrackWithDate(
        track: FavoriteTracksUiState.Track,
        listId: String,
        date: Long,
    ) {
        trackDao.insertTrack(trackMapper.toEntity(track, listId, date))
    }

    override suspend fun addFavoriteTrack(track: FavoriteTracksUiState.Track, listId: String) {
        trackDao.insertTrack(trackMapper.toEntity(track, listId))
    }

    override suspend fun findTrack(trackId: String?): FavoriteTracksUiState.Track? {
        // A null id, or an id the DAO has no track for, yields null; otherwise the found entity is
        // returned mapped to UI state.
        return trackId?.run {
            trackDao.getTrack(trackId)?.let {
                return trackMapper.toUiState(it)
            }
        }
    }

    override fun observeFavoriteTrackIds(): Flow<List<String>> {
        return trackDao.observeTrackIds()
    }
}
