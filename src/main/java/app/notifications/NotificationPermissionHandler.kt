/*
 * Check, request and observe whether the app may post notifications.
 */
package app.notifications

import kotlinx.coroutines.flow.StateFlow

interface NotificationPermissionHandler {
    fun shouldRequestPermission(): Boolean
    suspend fun requestPermission(): Boolean
    fun getPermissionState(): StateFlow<Boolean>
    fun refresh()
}
