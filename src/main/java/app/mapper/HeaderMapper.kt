/*
 * Converts an optional HeaderBottomResponse into a HeaderBottom through a page-config builder
 * obtained from the factory. map returns early on null input; otherwise buildHeader registers
 * highlight, titles, background and display type on the builder, each paired with a lambda that
 * performs the conversion, and build() produces the result. Background variants, title sizes and
 * type strings are translated locally, with fallbacks for unknown values.
 */
package app.mapper

import app.builder.DslFactory as ModelsFactory
import app.header2.HeaderBottom
import app.header2.HeaderBottomTitle
import app.headerbottom.BottomTitlesResponse
import app.headerbottom.HeaderBottomBackground
import app.headerbottom.HeaderBottomResponse
import app.highlight.HighlightMapper
import app.layout5.PageConfigBuilder
import app.layout5.HighlightContainerBuilder
import paint.Paint
import zenreto.models.HighlightResponse

class HeaderMapper(
    private val modelsFactory: ModelsFactory,
    private val paintMapper: PaintMapper,
    private val highlightMapper: HighlightMapper,
) {
    /**
     * A null response returns null without creating a builder.
     */
    fun map(headerDTO: HeaderBottomResponse?): HeaderBottom? {
        return headerDTO?.let {
            modelsFactory.buildPageConfig {
                // The same response is passed as both headerDTO and itemDTO, so the background
                // comes from the same object as the titles and type.
                buildHeader(headerDTO, headerDTO, this)
            }.build()
        }
    }

    private fun buildHeader(
        headerDTO: HeaderBottomResponse,
        itemDTO: HeaderBottomResponse,
        builder: PageConfigBuilder,
    ) {
        // Only the highlight is skipped when null. Titles and background are always set, and their
        // mappers then return null for a missing value.
        headerDTO.highlight?.let { builder.setPageStyle(it) { _ -> mapHeaderTitle(it) } }
        builder.setTheme(headerDTO.titles) { _ -> mapBottomTitles(headerDTO.titles) }
        builder.setColors(itemDTO.background) { _ -> mapHeaderBackground(itemDTO.background) }
        builder.setDisplayMode(headerDTO.type) { _ -> mapBottomViewBehavior(headerDTO.type) }
    }

    private fun mapHeaderTitle(modelDTO: HighlightResponse): HighlightContainerBuilder {
        return highlightMapper.createHighlight("header", modelDTO)
    }

    private fun mapHeaderBackground(item: HeaderBottomBackground?): HeaderBottom.Background? {
        return when (item) {
            is HeaderBottomBackground.Paint -> {
                HeaderBottom.Background.Painter(paintMapper.map(item.widget))
            }

            HeaderBottomBackground.GradientPage -> {
                HeaderBottom.Background.GradientPage
            }

            is HeaderBottomBackground.Unsupported -> {
                HeaderBottom.Background.Painter(Paint.NoPaint)
            }

            null -> null
        }
    }

    private fun mapBottomTitles(item: BottomTitlesResponse?): HeaderBottomTitle? {
        return item.toBottomTitles()
    }

    private fun mapBottomViewBehavior(item: String): HeaderBottom.Type {
        return item.toBottomBehavior()
    }

    private fun BottomTitlesResponse?.toBottomTitles(): HeaderBottomTitle? {
        return this?.let {
            HeaderBottomTitle(
                title = it.title,
                subtitle = it.subtitle,
                size = it.size.toTitleSize(),
            )
        }
    }

    /**
     * Unrecognised values, including case variants such as "Sticky", fall back to DEFAULT.
     */
    private fun String.toBottomBehavior(): HeaderBottom.Type {
        return when (this) {
            "elevated" -> HeaderBottom.Type.ELEVATED
            "sticky" -> HeaderBottom.Type.STICKY
            else -> HeaderBottom.Type.DEFAULT
        }
    }

    /**
     * Unknown sizes fall back to M, so "xl" yields M. Unlike mapCardSize in CardMapper, this never
     * returns null.
     */
    private fun String.toTitleSize(): HeaderBottomTitle.Size {
        return when (this) {
            "s" -> HeaderBottomTitle.Size.S
            "m" -> HeaderBottomTitle.Size.M
            "l" -> HeaderBottomTitle.Size.L
            else -> HeaderBottomTitle.Size.M
        }
    }
}
