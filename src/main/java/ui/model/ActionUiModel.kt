/*
 * Describes tappable entries. Every model exposes titles and the UiAction to run. List entries add
 * either a required icon or a ProgressUiModel that shows download state. A simple item's icon may
 * be null.
 */
package ui.model

import app.progress.IconUiModel
import app.progress.UiAction

interface ActionUiModel {
    val action: UiAction
    val titles: TitlesUiModel

    interface ActionListUiModel : ActionUiModel {
        data class ContentListUiModel(
            override val titles: TitlesUiModel,
            val icon: IconUiModel,
            override val action: UiAction,
        ) : ActionListUiModel

        data class DownloadUiModel(
            override val titles: TitlesUiModel,
            val stateProgressUiModel: ProgressUiModel,
            override val action: UiAction,
        ) : ActionListUiModel

    }

    data class SimpleItemUiModel(
        override val titles: TitlesUiModel,
        override val action: UiAction,
        val icon: IconUiModel?,
    ) : ActionUiModel
}
