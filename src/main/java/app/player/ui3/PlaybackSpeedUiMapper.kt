/*
 * Builds the playback speed picker as one group listing every `PlaybackSpeed` entry in declaration
 * order. Exactly the current speed is marked selected. Each option fires an `onEvent` action
 * carrying its speed, and a selection change dismisses the sheet. Visible labels and accessibility
 * text use a comma as the decimal separator. Accessibility text and the header come from
 * `PlayerLabelMapper` templates.
 */
package app.player.ui3

import app.di15.PlayerLabelMapper
import app.di15.PlayerText
import app.di15.PlayerTextWithParams
import app.player.PlaybackSpeed
import app.progress.UiAction
import app.progress.toProgressList
import app.ui.action.ActionFactory
import ui.model.ItemGroupUiModel
import ui.model.ItemListUiModel
import ui.model.SelectableItemUiModel
import ui.model.TitleUiModel

class PlaybackSpeedUiMapper(
    private val actionUiFactory: ActionFactory,
    private val playerResources: PlayerLabelMapper
) {
    /**
     * The event carries the `PlaybackSpeed` itself, so the receiver gets the enum value and not
     * its text.
     */
    private fun toActionUi(playbackSpeed: PlaybackSpeed): UiAction {
        return actionUiFactory.onEvent(playbackSpeed)
    }

    /**
     * The enum `name` serves as a stable id, separate from the displayed text.
     */
    private fun toSpeedItem(playbackSpeed: PlaybackSpeed, selected: Boolean): SelectableItemUiModel {
        return SelectableItemUiModel(
            id = playbackSpeed.name,
            text = playbackSpeed.toSpeedTitle(),
            select = toActionUi(playbackSpeed),
            isSelected = selected,
            accessibilityLabel = playbackSpeed.toSpeedValue()
        )
    }


    private fun PlaybackSpeed.toSpeedTitle(): String {
        return when (this) {
            // `toInt` drops the fraction, so a multiplier of 1.0 gives "x1 (par défaut)". In the
            // `else` branch a multiplier of 1.5 gives "x1,5", while 2.0 gives "x2,0".
            PlaybackSpeed.Normal -> "x${multiplier.toInt()} (par défaut)"
            else -> "x$multiplier"
        }.replace(".", ",")
    }

    /**
     * Unlike the title, this text drops ".0" first: 2.0 gives "2" and 1.25 gives "1,25". The
     * result fills the option template.
     */
    private fun PlaybackSpeed.toSpeedValue(): String {
        return playerResources.describeTextWithParams(
            PlayerTextWithParams.PlaybackSpeedOption,
            multiplier.toString()
                .replace(".0", "")
                .replace(".", ",")
        )
    }

    /**
     * The header repeats the current speed only in its accessibility label. The visible title is
     * plain text.
     */
    fun map(playbackSpeed: PlaybackSpeed): ItemListUiModel {
        return ItemListUiModel.HeaderItemListUiModel.GroupedItemListUiModel(
            items = listOf(
                ItemGroupUiModel(
                    id = "",
                    button = null,
                    text = null,
                    selectableItemList = PlaybackSpeed.entries.map {
                        // Entries are compared with the current speed, so exactly one item is
                        // selected.
                        toSpeedItem(it, it == playbackSpeed)
                    }.toProgressList(),
                    shouldDismissOnSelectionChange = true
                )
            ).toProgressList(),
            header = TitleUiModel.Title(
                title = playerResources.describeText(text = PlayerText.PlaybackSpeed),
                accessibilityLabel = playerResources.describeTextWithParams(
                    PlayerTextWithParams.SelectPlaybackSpeed,
                    playbackSpeed.toSpeedValue()
                )
            ),
            closeLabel = "Fermer",
            dismiss = actionUiFactory.onClose()
        )
    }
}
