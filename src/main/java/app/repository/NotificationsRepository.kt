package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Reads notification state as a Flow, as a StateFlow with a current value, or as plain Booleans,
 * including per-id subscription. It also offers suspending disable and refresh.
 */
interface NotificationsRepository {
    fun notificationsEnabled(): Flow<Boolean>

    fun getEnabledState(): StateFlow<Boolean>

    fun isEnabled(): Boolean

    fun isSelectionEnabled(): Boolean

    fun isSubscribed(id: String): Boolean

    suspend fun disableNotifications()

    suspend fun refresh()
}
