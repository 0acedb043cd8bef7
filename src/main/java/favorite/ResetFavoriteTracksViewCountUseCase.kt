/*
 * Writes zero as the stored favourite-tracks view count through PreferencesRepository.
 */
package favorite

import com.talviren.domain.preferences.PreferencesRepository
import javax.inject.Inject

/**
 * Sets the count of favourite-track screen views back to 0, so the sync offer that
 * CanSyncFromFavoriteTracksUseCase bases on it can show again.
 */
class ResetFavoriteTracksViewCountUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) {
    fun reset() {
        preferencesRepository.setFavoriteTracksViewCount(0)
    }

    /**
     * Invoking the use case and calling reset do the same thing.
     */
    operator fun invoke() = reset()
}
