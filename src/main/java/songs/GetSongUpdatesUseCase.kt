/*
 * Re-reads the favourite tracks each time the favourite count emits, and keeps only the ids of the
 * tracks still marked favourite.
 */
package songs

import com.talviren.domain.track.FavoriteTrackRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The ids of the favourite tracks, again on each change of the favourites. */
class GetSongUpdatesUseCase @Inject constructor(
    private val favoriteTrackRepository: FavoriteTrackRepository,
) {
    /**
     * Passes 0 and the emitted count, so each request covers as many tracks as the count reports.
     * Tracks not flagged favourite are dropped before the ids are collected.
     */
    operator fun invoke(): Flow<Set<String>> =
        favoriteTrackRepository.flowFavoriteCount().map { count ->
            favoriteTrackRepository.getFavoriteTracks(0, count).filter { it.isFavorite }.map { it.trackId }.toSet()
        }
}
