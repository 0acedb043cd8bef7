/*
 * Answers whether a song is a favourite by reading its stored track, and turns the stream of
 * favourite track lists into per-song add and remove events. The one-shot check reads the DAO on
 * the IO dispatcher. The update flow maps each emitted list to song ids and hands them to
 * foldListUpdates, with removals becoming FavoriteUpdate values marked false and additions marked
 * true.
 */
package com.talviren.data.track

import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.data.utils.foldListUpdates
import com.talviren.data.echoes.track.TrackDao
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import com.talviren.domain.track.SongFavoriteRepository
import com.talviren.domain.track.SongFavorite.FavoriteUpdate

class SongFavoriteDataRepository @Inject constructor(
    private val trackDao: TrackDao,
    private val dispatchers: CoroutineDispatcherProvider,
) : SongFavoriteRepository {
    override suspend fun isSongFavorite(id: String): Boolean =
        withContext(dispatchers.io) {
            // A missing track or a null favoriteState gives null, and null == true is false, so
            // both count as not favourite.
            trackDao.getTrack(id)?.favoriteState?.isFavorite == true
        }

    override fun getSongFavoriteUpdates(): Flow<FavoriteUpdate> = trackDao.getFavoriteTracks()
        .map { favoriteTracks -> favoriteTracks.map { it.songId } }
        .foldListUpdates(
            getItemId = { it },
            onRemovedTransform = { FavoriteUpdate(song = it, isFavorite = false) },
            onAddedTransform = { FavoriteUpdate(song = it, isFavorite = true) },
            onChangedTransform = { throw IllegalArgumentException("Song id can't change") },
        )
}
