/*
 * A suspending settings load, plus persisting an option value or setting an option within a group.
 */
package app.repository

import app.builder.GroupItemType

interface PreferencesModifierRepository {
    suspend fun loadSettings()

    suspend fun persistOption(type: GroupItemType, id: String, value: String)

    suspend fun setOption(type: GroupItemType, id: String, groupId: String)
}
