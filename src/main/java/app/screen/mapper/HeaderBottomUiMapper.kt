/*
 * Turns a bottom header into its UI model by mapping four parts separately and combining them in
 * ScreenStyleFactory: titles with text styles chosen by size, a carousel built only when the
 * highlight is an items module, the background through BackgroundUiMapper, and the behavior from
 * the header type. Only mapHeader is public, and the private helpers share no state, so their call
 * order does not matter.
 */
package app.screen.mapper

import app.header2.HeaderBottom
import app.header2.HeaderBottomTitle
import app.screen.mapper2.ScreenStyleFactory
import ui.mapper.HighlightUiMapper2 as HighlightUiMapper
import app.ui.model.CarouselComponent
import app.ui.model.HeaderBottomUiModel
import app.ui.model.HeaderBottomUiModel.HeaderBehavior
import app.ui.model.HeaderBottomUiModel.Titles as HeaderTitles
import app.ui.model.TextStyle
import app.ui.model.TextUiModel
import fr.talviren.domain.models.ScreenModule

class HeaderBottomUiMapper(
    private val backgroundUiMapper: BackgroundUiMapper,
    private val containerUiMapper: HighlightUiMapper
) {
    /**
     * DEFAULT becomes SCROLLABLE; the other types map to behaviors of the same name.
     */
    private fun mapHeaderStyle(headerBottom: HeaderBottom): HeaderBehavior = when (headerBottom.type) {
        HeaderBottom.Type.DEFAULT -> HeaderBehavior.SCROLLABLE
        HeaderBottom.Type.STICKY -> HeaderBehavior.STICKY
        HeaderBottom.Type.ELEVATED -> HeaderBehavior.ELEVATED
    }

    private fun mapHeaderContainer(headerBottom: HeaderBottom, containerGridSize: Int?): CarouselComponent? {
        // Highlights of any other kind, including null, yield no carousel; an empty set is passed
        // as the second argument along with the grid size.
        return when (val selected = headerBottom.highlight) {
            is ScreenModule.ItemsScreenModule -> containerUiMapper.toHighlightUiModel(selected, emptySet(), containerGridSize)
            else -> null
        }
    }

    /**
     * Size picks a matching pair, e.g. M gives HEADLINE_MEDIUM for the title and TEXT_MEDIUM for
     * the subtitle.
     */
    private fun mapTextStyle(size: HeaderBottomTitle.Size): Pair<TextStyle, TextStyle> = when (size) {
        HeaderBottomTitle.Size.S -> TextStyle.HEADLINE_SMALL to TextStyle.TEXT_SMALL
        HeaderBottomTitle.Size.M -> TextStyle.HEADLINE_MEDIUM to TextStyle.TEXT_MEDIUM
        HeaderBottomTitle.Size.L -> TextStyle.HEADLINE_LARGE to TextStyle.TEXT_LARGE
    }

    /**
     * Without a title the whole titles block is null; a missing subtitle leaves only subtitle
     * null, and both texts have no line limit.
     */
    private fun mapHeaderTitles(headerBottom: HeaderBottom): HeaderTitles? {
        return headerBottom.title?.let {
            val (titleStyle, subtitleStyle) = mapTextStyle(it.size)

            HeaderTitles(
                title = TextUiModel(
                    label = it.title,
                    style = titleStyle,
                    maxLines = TextUiModel.MaxLines.Unlimited,
                ),
                subtitle = it.subtitle?.let { sub ->
                    TextUiModel(
                        label = sub,
                        style = subtitleStyle,
                        maxLines = TextUiModel.MaxLines.Unlimited,
                    )
                }
            )
        }
    }

    fun mapHeader(headerBottom: HeaderBottom, containerGridSize: Int?): HeaderBottomUiModel {
        return ScreenStyleFactory(
            header = mapHeaderTitles(headerBottom),
            theme = mapHeaderContainer(headerBottom, containerGridSize),
            background = backgroundUiMapper.mapBackground(headerBottom.background),
            behavior = mapHeaderStyle(headerBottom)
        ).build()
    }
}
