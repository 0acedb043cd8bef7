/*
 * Applies a group item selection to stored preferences. Playlist order and theme selections set an
 * option keyed by the item id and the group id.
 */
package app.usecase

import app.builder.GroupItemType
import fr.talviren.domain.models.Action
import app.repository.PreferencesModifierRepository

class GroupSelectionUseCase(
    private val preferencesModifierRepository: PreferencesModifierRepository,
) {
    suspend fun execute(group: Action.SelectItemInGroup): Result<Unit> = runCatching {
        when (val groupItemType = group.type) {
            GroupItemType.PlaylistOrder, GroupItemType.Theme -> preferencesModifierRepository.setOption(
                groupItemType,
                group.id,
                group.groupId,
            )
            // Auto-play selections change nothing here, but the Result is still a success.
            GroupItemType.AutoPlay -> Unit
        }
    }
}
