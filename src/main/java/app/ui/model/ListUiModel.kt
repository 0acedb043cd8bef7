/*
 * Defines list row models that share a Labeled action and differ in their titles plus an icon or a
 * progress state.
 */
package app.ui.model

import progress.StateProgressUiModel

interface ListUiModel {
    val action: Labeled

    data class FilterUiModel(
        val titles: CardTitlesUiModel,
        val icon: ImageUiModel?,
        override val action: Labeled
    ) : ListUiModel

    /**
     * Unlike FilterUiModel, the icon here is required rather than nullable.
     */
    data class ContentListUiModel(
        val titles: CardTitlesUiModel,
        val icon: ImageUiModel,
        override val action: Labeled
    ) : ListUiModel

    /**
     * Rows carry a StateProgressUiModel in place of an icon.
     */
    data class DownloadUiModel(
        val titles: CardTitlesUiModel,
        val stateProgressUiModel: StateProgressUiModel,
        override val action: Labeled
    ) : ListUiModel
}
