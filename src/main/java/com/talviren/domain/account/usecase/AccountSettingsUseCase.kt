/*
 * Suspends while the favourite track repository clears its tracks, so it must run in a coroutine;
 * it does nothing else.
 */
package com.talviren.domain.account.usecase

import com.talviren.domain.track.FavoriteTrackRepository
import javax.inject.Inject

/**
 * Clears the favourite tracks kept on the device, as the main screen does when the account is
 * no longer connected.
 */
class AccountSettingsUseCase @Inject constructor(
    private val favoriteTrackRepository: FavoriteTrackRepository,
) {
    suspend operator fun invoke() {
        favoriteTrackRepository.clearFavoriteTracks()
    }
}
