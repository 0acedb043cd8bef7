/*
 * Builds the search input shown in a query screen's header from its search request. mapHeader
 * passes the layout request to mapSearch. mapSearch assembles a back button, the placeholder hint,
 * an optionally forced query, a query action, and an optional action that records a recent search
 * when input finishes. The back and query actions are both built on the injected dispatcher.
 */
package ui.mapper

import app.builder.DslFactory
import app.model2.ActionDispatcher
import app.model2.GoBackUiAction
import app.model2.QuerySearchUiAction
import app.ui.model.ButtonStyle
import app.ui.model.ImageUiModel
import app.ui.model.InputTextUiModel.InputStyle
import app.ui.model.InputTextUiModel
import app.ui.model.InputTextUiModel.InputType
import button.ButtonContent
import button.ButtonUiModel
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.ScreenLayout

class SearchHeaderUiMapper(
    private val uiActionHandler: ActionDispatcher,
    private val modelsFactory: DslFactory,
    private val uiActionMapper: UiActionMapper
) {
    /**
     * Each call creates a new button whose GoBackUiAction dispatches through uiActionHandler,
     * styled BLANKED with an icon resource and no second resource argument.
     */
    private fun buildBackButton(): ButtonUiModel {
        return ButtonUiModel(
            action = GoBackUiAction(uiActionHandler),
            style = ButtonStyle.BLANKED,
            content = ButtonContent.Icon(
                ImageUiModel.Resource(path = "ic_arrow_left.xml", null)
            )
        )
    }

    /**
     * The query is used as a prefilled value only when isForceQuery is true; otherwise forcedValue
     * is null.
     */
    private fun queryOrNull(search: LayoutRequest.Remote.Search): String? {
        return search.query.takeIf { search.isForceQuery }
    }

    private fun mapSearch(
        search: LayoutRequest.Remote.Search
    ): InputTextUiModel {
        val forcedValue = queryOrNull(search)
        val hint = search.queryPlaceholder
        val leading = buildBackButton()
        val action = QuerySearchUiAction(uiActionHandler)
        // The recent-search action starts from an empty action with the request's query added and
        // is then converted by uiActionMapper. It is built even when showRecentSearch is false, in
        // which case onFinishInput becomes null.
        val recentSearch = with(modelsFactory) {
            action {}.addRecentSearch(search.query)
        }
        val onFinishInput = uiActionMapper.toUiAction(recentSearch)
            .takeIf { search.showRecentSearch }

        return InputTextUiModel(
            leading = leading,
            hint = hint,
            type = InputType.Search,
            style = InputStyle.Blanked,
            forcedValue = forcedValue,
            onFinishInput = onFinishInput,
            action = action
        )
    }

    fun mapHeader(header: ScreenLayout.Query): InputTextUiModel {
        return mapSearch(header.layoutRequest)
    }
}
