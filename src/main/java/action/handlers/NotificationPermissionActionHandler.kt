/*
 * Answers a notification permission request. If notifications are already enabled, it pushes the
 * action's granted message; otherwise it starts the permission sync.
 */
package action.handlers

import app.dates.MessagePusher
import app.usecase.NotificationEnabledUseCase
import app.usecase.NotificationPermissionSync
import fr.talviren.domain.models.Action

class NotificationPermissionActionHandler(
    private val requestNotificationPermissionUseCase: NotificationPermissionSync,
    private val isNotificationGrantedUseCase: NotificationEnabledUseCase,
    private val messagePusher: MessagePusher,
) {
    suspend fun handleNotificationPermissionRequest(permission: Action.RequestNotificationPermission) {
        val result = isNotificationGrantedUseCase.isNotificationEnabled()
        // Only a successful check reaches this block, so a failed check neither pushes the message
        // nor syncs the permission.
        result.onSuccess { isGranted ->
            if (isGranted) {
                messagePusher.handle(permission.grantedMessage)
            } else {
                requestNotificationPermissionUseCase.syncNotificationPermission()
            }
        }
    }
}
