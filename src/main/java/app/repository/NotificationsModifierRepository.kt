/*
 * Suspending notification changes: a global on/off switch, a refresh through update, and per-id
 * enable or disable by button-list type.
 */
package app.repository

import app.builder.ButtonListType

interface NotificationsModifierRepository {
    suspend fun setNotificationsEnabled(enabled: Boolean)

    suspend fun update()

    suspend fun enableFor(type: ButtonListType, id: String)

    suspend fun disableFor(type: ButtonListType, id: String)
}
