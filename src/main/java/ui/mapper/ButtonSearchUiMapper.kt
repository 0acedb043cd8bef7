package ui.mapper

import app.builder.SearchButton
import app.ui.model.ButtonSearchUiModel
import app.ui.model.TextStyle
import app.ui.model.TextUiModel

class ButtonSearchUiMapper(private val actionMapper: UiActionMapper) {

    /**
     * The placeholder may wrap over any number of lines.
     */
    fun mapButtonSearch(buttonSearch: SearchButton) = ButtonSearchUiModel(
        placeholder = TextUiModel(
            buttonSearch.placeHolder,
            TextStyle.TITLE_MEDIUM,
            TextUiModel.MaxLines.Unlimited
        ),
        action = actionMapper.mapAction(buttonSearch.action)
    )
}
