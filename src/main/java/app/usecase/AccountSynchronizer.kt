/*
 * Reacts to account lifecycle events by clearing, resynchronizing or uploading user data.
 * observeAccountEvents collects the event flow from accountEventsRepository and passes each event
 * to handleAccountEvent through mapLatest. If a newer event arrives while an earlier one is still
 * being handled, the earlier handling is cancelled. A login clears local data and then resyncs,
 * logout and deletion only clear, and account creation uploads the listening history.
 */
package app.usecase

import fr.talviren.domain.models.AccountEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest
import app.repository.AccountEventsRepository

class AccountSynchronizer(
    private val accountEventsRepository: AccountEventsRepository,
    private val synchronizeListeningHistoryUseCase: ListeningHistorySyncUseCase,
    private val deleteListeningHistoryUseCase: ClearLocalHistoryUseCase,
    private val uploadListeningHistoryUseCase: UploadListeningHistoryUseCase,
    private val synchronizeUserContentListUseCase: SynchronizeUserContentListUseCase,
    private val clearUserContentListUseCase: ContentListModifierUseCase,
    private val clearUserSubscriptionsUseCase: UpdateNotificationsUseCase
) {

    /**
     * Suspends for as long as stateEvents keeps emitting and returns only when that flow
     * completes.
     */
    suspend fun observeAccountEvents() {
        accountEventsRepository.stateEvents.mapLatest { event ->
            handleAccountEvent(event)
        }.collect()
    }

    private suspend fun handleAccountEvent(event: AccountEvent) {
        when (event) {
            AccountEvent.LOGGED_IN -> {
                // Clearing first removes the previous session's data before the new account's
                // history and content list are fetched.
                clearUserData()
                synchronizeUserContentList()
            }
            AccountEvent.LOGGED_OUT -> clearUserData()
            AccountEvent.CREATED -> uploadListeningHistory()
            AccountEvent.DELETED -> clearUserData()
        }
    }

    /**
     * Clear local data related to a user session.
     */
    private suspend fun clearUserData() {
        deleteListeningHistoryUseCase.deleteLocalHistory()
        clearUserContentListUseCase.modifyContentList()
        clearUserSubscriptionsUseCase.updateNotifications()
    }

    private suspend fun synchronizeUserContentList() {
        synchronizeListeningHistoryUseCase.syncListeningHistory()
        synchronizeUserContentListUseCase.synchronizeUserContentList()
    }

    private suspend fun uploadListeningHistory() {
        uploadListeningHistoryUseCase.syncListeningHistory()
    }
}
