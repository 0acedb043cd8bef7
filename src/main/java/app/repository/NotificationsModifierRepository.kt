package app.repository

interface NotificationsModifierRepository {
    suspend fun setNotificationsEnabled(enabled: Boolean)

    suspend fun update()
}
