/*
 * Routes a toggle action to the repository call that matches its subtype and checked state, always
 * passing the action's content id. Options toggles go to the auto-play preference helpers. Each
 * push subtype enables or disables notifications for its own button list type. Any exception is
 * caught into the returned Result instead of being thrown.
 */
package app.usecase

import fr.talviren.domain.models.Action
import app.builder.ButtonListType
import app.builder.GroupItemType
import app.repository.NotificationsModifierRepository
import app.repository.PreferencesModifierRepository

class HandleToggleActionUseCase(
    private val preferencesModifierRepository: PreferencesModifierRepository,
    private val notificationsModifierRepository: NotificationsModifierRepository
) {
    /**
     * Checking an option stores an auto-play entry for this id with an empty value.
     */
    private suspend fun addAutoPlayOption(playId: String) {
        preferencesModifierRepository.setOption(
            type = GroupItemType.AutoPlay,
            id = playId,
            "",
        )
    }

    /**
     * Unchecking calls persistOption, not setOption, with the same type, id and empty value.
     */
    private suspend fun removeAutoPlayOption(playId: String) {
        preferencesModifierRepository.persistOption(
            type = GroupItemType.AutoPlay,
            id = playId,
            "",
        )
    }

    /**
     * Callers get Result.success(Unit) once the chosen call finishes, or Result.failure holding
     * the exception thrown by any branch.
     */
    suspend fun handleToggle(item: Action.Toggle) = runCatching {
        when (item) {
            is Action.Toggle.Options -> item.handleToggle(
                addOption = this::addAutoPlayOption,
                removeOption = this::removeAutoPlayOption
            )

            is Action.Toggle.Push.NewEpisode -> item.handleToggle(
                addOption = { notificationsModifierRepository.enableFor(ButtonListType.NewEpisodes, it) },
                removeOption = { notificationsModifierRepository.disableFor(ButtonListType.NewEpisodes, it) }
            )

            is Action.Toggle.Push.Podcast -> item.handleToggle(
                addOption = { notificationsModifierRepository.enableFor(ButtonListType.Podcast, it) },
                removeOption = { notificationsModifierRepository.disableFor(ButtonListType.Podcast, it) }
            )

            is Action.Toggle.Push.Selection -> item.handleToggle(
                addOption = { notificationsModifierRepository.enableFor(ButtonListType.Selection, it) },
                removeOption = { notificationsModifierRepository.disableFor(ButtonListType.Selection, it) }
            )
        }
        // Makes the block's value Unit so the result type never depends on what a branch returned.
        Unit
    }

    // The requested state picks the call: checking adds the content id, unchecking removes it.
    private suspend fun Action.Toggle.handleToggle(
        addOption: suspend (String) -> Unit,
        removeOption: suspend (String) -> Unit,
    ) = if (isChecked) addOption(contentId) else removeOption(contentId)
}
