package app.usecase

import fr.talviren.domain.models.Action
import app.builder.ButtonListType
import app.builder.PreferencesType
import app.repository.NotificationsModifierRepository
import yf.PreferencesModifierRepository

class HandleToggleActionUseCase(
    private val preferencesModifierRepository: PreferencesModifierRepository,
    private val notificationsModifierRepository: NotificationsModifierRepository
) {
    private suspend fun addAutoPlayOption(playId: String) {
        preferencesModifierRepository.add(
            type = PreferencesType.AutoPlay,
            option = playId,
            "",
        )
    }

    private suspend fun removeAutoPlayOption(playId: String) {
        preferencesModifierRepository.remove(
            type = PreferencesType.AutoPlay,
            option = playId,
            "",
        )
    }

    /**
     * Any exception from the repositories comes back as a failed Result instead of being thrown to
     * the caller.
     */
    suspend fun handleToggle(item: Action.Toggle) = runCatching {
        // Options toggles are stored as AutoPlay preferences keyed by playId. Each Push toggle
        // goes to notifications under its own list type.
        when (item) {
            is Action.Toggle.Options -> item.handleToggle(
                addOption = this::addAutoPlayOption,
                removeOption = this::removeAutoPlayOption
            )

            is Action.Toggle.Push.NewEpisode -> item.handleToggle(
                addOption = { notificationsModifierRepository.add(ButtonListType.NewEpisodes, it) },
                removeOption = { notificationsModifierRepository.remove(ButtonListType.NewEpisodes, it) }
            )

            is Action.Toggle.Push.Podcast -> item.handleToggle(
                addOption = { notificationsModifierRepository.add(ButtonListType.Podcast, it) },
                removeOption = { notificationsModifierRepository.remove(ButtonListType.Podcast, it) }
            )

            is Action.Toggle.Push.Selection -> item.handleToggle(
                addOption = { notificationsModifierRepository.add(ButtonListType.Selection, it) },
                removeOption = { notificationsModifierRepository.remove(ButtonListType.Selection, it) }
            )
        }
        // Forces a Result<Unit>, so callers never depend on what the toggle handlers return.
        Unit
    }
}
