/*
 * Starts three separate coroutines in the caller's scope, for listening history, the content list
 * and notifications, and returns without waiting. They run concurrently in no set order and live
 * as long as that scope. The content list's Result is discarded.
 */
package app.usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SynchronizeUserDataUseCase(
    private val synchronizeUserContentListUseCase: SynchronizeUserContentListUseCase,
    private val synchronizeListeningHistoryUseCase: ListeningHistorySyncUseCase,
    private val synchronizeNotificationsUseCase: NotificationsRefreshUseCase,
) {
    fun launchSynchronization(coroutineScope: CoroutineScope) {
        coroutineScope.launch { synchronizeListeningHistoryUseCase.syncListeningHistory() }
        coroutineScope.launch { synchronizeUserContentListUseCase.synchronizeUserContentList() }
        coroutineScope.launch { synchronizeNotificationsUseCase.refreshNotifications() }
    }
}
