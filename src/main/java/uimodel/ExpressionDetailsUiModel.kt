/*
 * Models the screen as a sealed interface with three states, so the screen renders with an
 * exhaustive when. Only Content carries data. Header, Description and RelatedSerie are plain
 * holders nested here, and they do not implement the interface. Description and RelatedSerie are
 * nullable, so Content can be built with only its header.
 */
package uimodel

import com.talviren.design.utils.ClickAction
import errorview.ErrorViewProperty
import model.ConceptListItem
import properties.EpisodeDetailsActionRowProperty

/** What the expression details screen shows: its skeleton, the loaded expression, or an error. */
sealed interface ExpressionDetailsUiModel {

    data object Loading : ExpressionDetailsUiModel

    data class Error(val message: ErrorViewProperty) : ExpressionDetailsUiModel

    /** The loaded expression: its header, its description and the series it belongs to. */
    data class Content(
        val header: Header,
        val description: Description?,
        val relatedSerie: RelatedSerie?,
    ) : ExpressionDetailsUiModel

    data class Header(
        val title: String,
        val subtitle: String?,
        val isLive: Boolean,
        val actionRow: EpisodeDetailsActionRowProperty?,
    )

    /** [clickAction] runs when the [link] line is tapped. */
    data class Description(
        val text: String,
        val guests: String?,
        val link: String?,
        val clickAction: ClickAction?,
    )

    data class RelatedSerie(val title: String, val serie: ConceptListItem.Serie)
}
