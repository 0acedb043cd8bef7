package com.talviren.data.track

import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.data.utils.foldListUpdates
import ed.TrackDao
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import com.talviren.domain.track.SongFavoriteRepository
import wi.SongFavorite.FavoriteUpdate

class SongFavoriteDataRepository @Inject constructor(
    private val trackDao: TrackDao,
    private val dispatchers: CoroutineDispatcherProvider,
) : SongFavoriteRepository {
    /**
     * Runs the DAO read on the IO dispatcher. A missing track or a track without a favorite state
     * both count as not favorite.
     */
    override suspend fun isSongFavorite(id: String): Boolean =
        withContext(dispatchers.io) {
            trackDao.getTrack(id)?.favoriteState?.isFavorite == true
        }

    override fun getSongFavoriteUpdates(): Flow<FavoriteUpdate> = trackDao.getFavoriteTracks()
        .map { favoriteTracks -> favoriteTracks.map { it.songId } }
        .foldListUpdates(
            getKey = { it },
            onInsert = { FavoriteUpdate(song = it, isFavorite = false) },
            onDelete = { FavoriteUpdate(song = it, isFavorite = true) },
            onChange = { throw IllegalArgumentException("Song id can't change") },
        )
}
