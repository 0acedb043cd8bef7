/*
 * Builds a search button model whose placeholder text uses the medium title style with no line
 * limit, and whose action comes from the action mapper.
 */
package ui.mapper

import app.builder.ButtonSearch
import app.ui.model.ButtonSearchUiModel
import app.ui.model.TextStyle
import app.ui.model.TextUiModel

class ButtonSearchUiMapper(private val actionMapper: UiActionMapper) {

    fun mapButtonSearch(buttonSearch: ButtonSearch) = ButtonSearchUiModel(
        placeHolder = TextUiModel(
            buttonSearch.placeHolder,
            TextStyle.TITLE_MEDIUM,
            TextUiModel.MaxLines.Unlimited
        ),
        action = actionMapper.toUiAction(buttonSearch.action)
    )
}
