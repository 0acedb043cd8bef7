/*
 * Turns a LayoutResponse into a LayoutBuilder through the factory's layout block, picking the
 * layout type from the response subclass. Each supported variant sets its type, then its optional
 * analytics and header through their mappers, then maps its highlights through HighlightMapper.
 * Default layouts also set visibility from includeHtml. The caller gets back a builder, not a
 * built model.
 */
package app.mapper

import app.builder.Analytics
import app.builder.DslFactory
import app.highlight.HighlightMapper
import app.layout5.HighlightContainerBuilder
import app.layout5.LayoutBuilder
import zenreto.models.AnalyticsResponse
import zenreto.models.HighlightResponse
import zenreto.models.LayoutResponse

class LayoutMapper(
    private val analyticsMapper: AnalyticsMapper,
    private val highlightMapper: HighlightMapper,
    private val headerMapper: HeaderResponseMapper,
    private val modelsFactory: DslFactory,
) {

    fun createLayout(layoutResponse: LayoutResponse): LayoutBuilder {
        // This when has no else branch, so LayoutResponse must be sealed, and a new subclass will
        // not compile until it gets a branch here.
        return when (layoutResponse) {
            is LayoutResponse.BidirectionalLayout -> buildBidirectionalLayout(
                layoutResponse
            )

            is LayoutResponse.ConstrainedLayout -> buildConstrainedLayout(
                layoutResponse
            )

            is LayoutResponse.DefaultLayout -> buildDefaultLayout(
                layoutResponse
            )

            is LayoutResponse.UnsupportedLayout -> buildEmptyLayout()
        }
    }

    /**
     * This wrapper exists so analytics can take a function reference with the right signature.
     */
    private fun mapAnalytics(analyticsResponse: AnalyticsResponse): Analytics {
        return analyticsMapper.mapAnalytics(analyticsResponse)
    }

    private fun buildBidirectionalLayout(layoutResponse: LayoutResponse.BidirectionalLayout): LayoutBuilder {
        return modelsFactory.layout {
            setType(LayoutBuilder.LayoutType.Bidirectional)
            // Analytics and header are each skipped when the response field is null, so neither is
            // set on the builder.
            layoutResponse.analytics?.let { analytics(it, ::mapAnalytics) }
            layoutResponse.header?.let { header(it, headerMapper::mapHeader) }
            items(layoutResponse.highlights, ::mapHighlight)
        }
    }

    private fun buildConstrainedLayout(layoutResponse: LayoutResponse.ConstrainedLayout): LayoutBuilder {
        return modelsFactory.layout {
            setType(LayoutBuilder.LayoutType.Constrained)
            layoutResponse.analytics?.let { analytics(it, ::mapAnalytics) }
            layoutResponse.header?.let { header(it, headerMapper::mapHeader) }
            items(layoutResponse.highlights, ::mapHighlight)
        }
    }

    private fun buildDefaultLayout(layoutResponse: LayoutResponse.DefaultLayout): LayoutBuilder {
        return modelsFactory.layout {
            setType(LayoutBuilder.LayoutType.Default)
            // Visibility is the negation of includeHtml: true hides, false shows, and null leaves
            // the layout visible.
            visible(layoutResponse.includeHtml) { it?.not() ?: true }
            layoutResponse.analytics?.let { analytics(it, ::mapAnalytics) }
            layoutResponse.header?.let { header(it, headerMapper::mapHeader) }
            items(layoutResponse.highlights, ::mapHighlight)
        }
    }

    /**
     * Matches the (id, highlight) shape that items expects and hands each pair to HighlightMapper
     * unchanged.
     */
    private fun mapHighlight(id: String, highlight: HighlightResponse): HighlightContainerBuilder {
        return highlightMapper.createHighlight(id, highlight)
    }

    /**
     * Unsupported responses still yield a Default-type layout, with no analytics, header, items or
     * visibility set.
     */
    private fun buildEmptyLayout(): LayoutBuilder {
        return modelsFactory.layout { setType(LayoutBuilder.LayoutType.Default) }
    }
}
