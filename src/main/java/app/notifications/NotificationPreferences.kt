/*
 * Stores, updates and reads the user's notification opt-ins and followed podcast ids.
 */
package app.notifications

interface NotificationPreferences {

    fun clear()
    suspend fun updateSelectionOptIn(enabled: Boolean)
    fun getSelectionOptInKey(): String
    fun saveEvent(event: NotificationEvent)
    fun deleteEvent(event: NotificationEvent)
    suspend fun fetchNotificationData(): NotificationData
}
