/*
 * A concept screen's episode row, built from display strings, an optional thumbnail, the progress
 * circle, an optional download line and two click actions.
 */
package episode

import com.talviren.design.atoms.progressbutton.DynamicProgressCircleProperty
import com.talviren.design.utils.ClickAction
import com.talviren.presentation.concept.model.ConceptExpressionTitleStyle

/**
 * An episode row of a concept screen: title, optional subtitle and thumbnail, the details line,
 * the duration under the play button and the download line when the episode is downloaded.
 */
data class DownloadImageIdMapper(
    val title: String,
    val subtitle: String?,
    val details: String,
    val duration: String,
    val image: Image?,
    val titleStyle: ConceptExpressionTitleStyle,
    val progressProperty: DynamicProgressCircleProperty,
    val download: DownloadDataMapper?,
    val onClick: ClickAction,
    val onButtonClick: ClickAction,
) {
    /**
     * Wraps the thumbnail URL; the row has no image when Image itself is null.
     */
    data class Image(val url: String)
}
