/*
 * Flips or records a track's favorite state for a connected account and reports the outcome as a
 * ToggleResult. The entry point takes either a track id or an already loaded ui-state entity. An
 * id is looked up first in the favorite repository and then through GetTrackUseCase, and the
 * resolved entity is written back through FavoriteTrackRepository.
 */
package com.talviren.domain.track.usecase

import com.talviren.domain.account.AccountDataSource
import javax.inject.Inject
import com.talviren.domain.track.FavoriteTrackRepository
import com.talviren.domain.expression.usecase.ToggleResult
import com.talviren.domain.track.FavoriteTrackEntity
import com.talviren.domain.track.FavoriteTrackSource

class ToggleFavoriteTrackUseCase @Inject constructor(
    private val accountRepository: AccountDataSource,
    private val favoriteTrackRepository: FavoriteTrackRepository,
    private val getTrackUseCase: GetTrackUseCase,
) {

    suspend operator fun invoke(
        entityOrTrackId: Any,
        trackId: String,
        source: FavoriteTrackSource = FavoriteTrackSource.Unspecified,
    ): ToggleResult {
        // The connection check comes first, so no repository is touched while the account is
        // disconnected.
        if (!accountRepository.isConnected()) {
            return ToggleResult.NotConnected
        }
        // An id that resolves in neither source, or an argument of any other type, gives Unchanged
        // rather than an error.
        return when (entityOrTrackId) {
            is String -> getLocalOrRemoteEntity(entityOrTrackId)?.run {
                updateTrackEntityFavoriteValue(this, source = source, trackId = trackId)
            } ?: ToggleResult.Unchanged

            is FavoriteTrackEntity.FavoriteTracksUiState -> {
                updateTrackEntityFavoriteValue(entityOrTrackId, source = source, trackId = trackId)
            }

            else -> ToggleResult.Unchanged
        }
    }

    private suspend fun getLocalOrRemoteEntity(trackId: String): FavoriteTrackEntity.FavoriteTracksUiState? =
        favoriteTrackRepository.getFavoriteTrack(trackId = trackId) ?: getTrackUseCase(trackId).getOrNull()

    private suspend fun updateTrackEntityFavoriteValue(
        favoriteTrackEntity: FavoriteTrackEntity.FavoriteTracksUiState,
        source: FavoriteTrackSource,
        trackId: String,
    ): ToggleResult {
        // With an id-carrying update source, the entity is stored as it is and its current flag is
        // reported, so an entity with isFavorite true reports true.
        val newValue = if (source is FavoriteTrackSource.FavoriteUpdateWithId && source.id != null) {
            favoriteTrackRepository.updateFavoriteTrackWithId(favoriteTrackEntity, trackId, source.id)
            favoriteTrackEntity.isFavorite
        } else {
            // Otherwise the flag is inverted, so true becomes false, and that new value is both
            // stored and returned in Toggled.
            val newEntity = favoriteTrackEntity.copy(isFavorite = !favoriteTrackEntity.isFavorite)
            favoriteTrackRepository.updateFavoriteTrack(newEntity, trackId)
            newEntity.isFavorite
        }
        return ToggleResult.Toggled(newValue)
    }
}
