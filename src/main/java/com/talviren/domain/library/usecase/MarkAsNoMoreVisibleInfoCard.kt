/*
 * A single synchronous preference write with no result and no condition; the same call is made
 * whether the card is already hidden or not.
 */
package com.talviren.domain.library.usecase

import com.talviren.domain.preferences.PreferencesRepository
import javax.inject.Inject

/**
 * Hides the library card that tells the user he is connected to his account, for good: its
 * display counter is set to zero, which GetLibraryCardDisplayStatusUseCase reads as hidden.
 */
class MarkAsNoMoreVisibleInfoCard @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) {
    /**
     * Names the card and the kind of update; PreferencesRepository makes the counter change
     * itself.
     */
    operator fun invoke() {
        preferencesRepository.updateCardLeftDisplay(
            PreferencesRepository.CardLeftDisplay.LIBRARY_USER_CONNECTED_INFO,
            PreferencesRepository.Update.SET_TO_ZERO,
        )
    }
}
