package app.usecase

import app.builder.ActionKind
import fr.talviren.domain.models.Action
import app.repository.ContentListModifierRepository

class EditContentListUseCase(
    private val contentListModifierRepository: ContentListModifierRepository,
) {
    /**
     * Add and Remove pass the same type, id and metadata; any repository exception becomes a
     * failed Result.
     */
    suspend fun editContentList(list: Action.EditContentList): Result<Unit> = runCatching {
        when (list.actionType) {
            ActionKind.Add -> contentListModifierRepository.add(
                contentListType = list.contentListType,
                id = list.contentId,
                metadata = list.params
            )

            ActionKind.Remove -> contentListModifierRepository.remove(
                contentListType = list.contentListType,
                id = list.contentId,
                metadata = list.params
            )
        }
    }
}
