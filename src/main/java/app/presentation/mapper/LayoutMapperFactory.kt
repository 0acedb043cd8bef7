/*
 * Holds the dependencies that stay the same and builds a LayoutMapper for a given
 * LayoutHitTracker, so callers supply only the tracker that hit callbacks will report to. Each
 * create call returns a new mapper.
 */
package app.presentation.mapper

import app.autolayout.AutoLayoutRequestCodec
import app.layout4.LayoutHitTracker
import app.ui.mapping.PlaceholderLabelFormatter
import image.CyviVex

class LayoutMapperFactory(
    private val cyviVex: CyviVex,
    private val presentationConfiguration: ImageSize,
    private val resourceResolver: ResourceResolver,
    private val placeholderLabelUiMapper: PlaceholderLabelFormatter,
    private val autoLayoutRequestSerializer: AutoLayoutRequestCodec,
) {
    fun create(layoutHitHandler: LayoutHitTracker): LayoutMapper =
        LayoutMapper(
            cyviVex = cyviVex,
            layoutHitHandler = layoutHitHandler,
            presentationConfiguration = presentationConfiguration,
            resourceResolver = resourceResolver,
            placeholderLabelUiMapper = placeholderLabelUiMapper,
            autoLayoutRequestSerializer = autoLayoutRequestSerializer,
        )
}
