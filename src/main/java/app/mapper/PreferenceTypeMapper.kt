/*
 * Maps a select-item-in-group action's preference type string to a GroupItemType.
 */
package app.mapper

import app.builder.GroupItemType
import zenreto.models.ActionResponse

class PreferenceTypeMapper {
    fun map(response: ActionResponse.SelectItemInGroup): GroupItemType {
        // Only "theme" and "playlist" are accepted. Any other value throws
        // IllegalArgumentException with the value in its message.
        return when (response.preferenceType) {
            "theme" -> GroupItemType.Theme
            "playlist" -> GroupItemType.PlaylistOrder
            else -> throw IllegalArgumentException("Unknown preference type: ${response.preferenceType}")
        }
    }
}
