/*
 * Models the screen to show as a closed set: a titled form or settings screen, a call-to-action
 * screen, or a loading state. Because the hierarchy is sealed, a when over it can cover every case
 * without an else branch.
 */
package app.ui.model

import button.ButtonUiModel

sealed interface ScreenUiModel {

    sealed interface TitledScreen : ScreenUiModel {
        val goBackAction: Labeled?
        val title: String

        /**
         * The options list defaults to empty and focusing the input on open defaults to off, so
         * callers may omit both.
         */
        data class FormScreen(
            override val goBackAction: Labeled?,
            override val title: String,
            val headerText: TextUiModel?,
            val headerSubtext: TextUiModel?,
            val headerImage: ImageUiModel?,
            val firstInput: TextWithInputUiModel?,
            val secondInput: TextWithInputUiModel?,
            val submit: TextWithButtonUiModel,
            val options: ActionList<TextWithButtonUiModel> = ActionList(emptyList()),
            val isFocusingInputOnOpen: Boolean = false
        ) : TitledScreen

        data class SettingsScreen(
            override val goBackAction: Labeled?,
            override val title: String,
            val entries: ActionList<CardModel.SideCard>,
            val button: ButtonUiModel
        ) : TitledScreen
    }

    data class CallToActionScreen(val header: CoverUiModel, val emptyStateUiModel: EmptyStateUiModel) :
        ScreenUiModel

    data object LoadingScreen : ScreenUiModel
}
