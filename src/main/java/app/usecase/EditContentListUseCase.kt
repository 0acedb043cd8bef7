/*
 * Carries out an edit-content-list action by adding or removing the content id in the list of the
 * given type, with any thrown exception returned as a failed Result.
 */
package app.usecase

import app.builder.ActionKind
import fr.talviren.domain.models.Action
import app.repository.ContentListModifierRepository

class EditContentListUseCase(
    private val contentListModifierRepository: ContentListModifierRepository,
) {
    suspend fun editContentList(list: Action.EditContentList): Result<Unit> = runCatching {
        // The when covers every ActionKind, so a new kind needs a branch here; in both branches
        // each param value is turned into its string form and keys stay the same.
        when (list.actionType) {
            ActionKind.Add -> contentListModifierRepository.add(
                type = list.contentListType,
                id = list.contentId,
                context = list.params.mapValues { it.value.toString() }
            )

            ActionKind.Remove -> contentListModifierRepository.remove(
                type = list.contentListType,
                id = list.contentId,
                context = list.params.mapValues { it.value.toString() }
            )
        }
    }
}
