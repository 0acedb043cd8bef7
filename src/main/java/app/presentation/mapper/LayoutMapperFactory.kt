package app.presentation.mapper

import app.autolayout.AutoLayoutRequestCodec
import app.layout4.LayoutHitHandler
import image.CyviVex

/**
 * Holds the shared dependencies so callers supply only the hit handler, which differs per screen.
 */
class LayoutMapperFactory(
    private val cyviVex: CyviVex,
    private val presentationConfiguration: ButtonColorTokens,
    private val resourceResolver: ResourceResolver,
    private val placeholderLabelUiMapper: PlaceholderLabelUiMapper,
    private val autoLayoutRequestSerializer: AutoLayoutRequestCodec,
) {
    /**
     * Each call builds a new mapper; nothing is cached between handlers.
     */
    fun create(layoutHitHandler: LayoutHitHandler): LayoutMapper =
        LayoutMapper(
            cyviVex = cyviVex,
            layoutHitHandler = layoutHitHandler,
            presentationConfiguration = presentationConfiguration,
            resourceResolver = resourceResolver,
            placeholderLabelUiMapper = placeholderLabelUiMapper,
            autoLayoutRequestSerializer = autoLayoutRequestSerializer,
        )
}
