/*
 * Wraps Appendable highlight data in a UiDomainActionHolder. The action comes from the DslFactory
 * action builder with an empty setup block, and the injected ActionDispatcher is the handler.
 */
package ui.mapper

import app.builder.DslFactory
import app.model2.ActionDispatcher
import app.model2.UiDomainActionHolder
import fr.talviren.domain.models.Appendable

class HighlightAppendUiMapper(
    private val modelsFactory: DslFactory,
    private val uiActionHandler: ActionDispatcher,
) {
    fun mapHighlightAppend(highlightAppendInfo: Appendable) =
        UiDomainActionHolder(
            accessibility = "",
            action = modelsFactory.action {}.appendHighlight(highlightAppendInfo),
            handler = uiActionHandler,
        )
}
