package com.talviren.domain.library.usecase

import com.talviren.domain.account.AccountDataSource
import com.talviren.domain.preferences.PreferencesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import com.talviren.domain.show.ShowRepository

/**
 * This use case provides information about whether the card that informs the user he is connected
 * to his account should be shown or not.
 */
class GetLibraryCardDisplayStatusUseCase
@Inject
constructor(
    private val accountRepository: AccountDataSource,
    private val showRepository: ShowRepository,
    private val preferencesRepository: PreferencesRepository,
) {

    sealed class CardDisplayStatus {
        object HiddenStatus : CardDisplayStatus()
        data class Visible(val email: String) : CardDisplayStatus()
    }

    /** Whether the library's create-account card is shown (LibraryItemsBuilder reads it). */
    sealed class CreateAccountCardState {
        object Hidden : CreateAccountCardState()
        object Displayed : CreateAccountCardState()
    }

    operator fun invoke(): Flow<CardDisplayStatus> {
        // The status is recomputed whenever the favorite count, the card preference or the
        // authentication state changes.
        return combine(
            showRepository.observeFavoriteIds().map { it.size },
            preferencesRepository.getCardLeftDisplayAsFlow(
                PreferencesRepository.CardLeftDisplay.LIBRARY_USER_CONNECTED_INFO
            ),
            accountRepository.isConnectedFlow(),
        ) { shows, preference, authenticated ->
            if ((shows > 0) && (preference > 0) && authenticated) {
                // The card is visible only with at least one favorite show, a preference value
                // above zero and a signed-in user. The email is read only in that case.
                val email = accountRepository.getUserEmail()
                CardDisplayStatus.Visible(email.orEmpty())
            } else {
                CardDisplayStatus.HiddenStatus
            }
        }
    }
}
