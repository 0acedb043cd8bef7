/*
 * Builds a CardTitlesUiModel from up to two stored text models and an accessory. The setters can
 * run in any order, and build reads whatever is stored at that time. The primary model becomes the
 * title on the title scale, and the secondary model becomes the subtitle on the text scale. Both
 * keep their label and maxLines, while their style and alignment are replaced based on the
 * requested size and orientation.
 */
package ads.ui

import app.ui.model.Accessory
import app.ui.model.CardTitlesUiModel
import app.ui.model.CardTitlesUiModel.Orientation
import app.ui.model.CardTitlesUiModel.Size
import app.ui.model.TextStyle
import app.ui.model.TextUiModel

class TextComponentBuilder {
    private var primaryStyle: TextUiModel? = null
    private var secondaryStyle: TextUiModel? = null
    private var colors: Accessory? = null

    fun setPrimaryStyle(style: TextUiModel?) {
        primaryStyle = style
    }

    fun setSecondaryStyle(style: TextUiModel?) {
        secondaryStyle = style
    }

    fun setColors(accessory: Accessory?) {
        colors = accessory
    }

    private fun buildText(
        text: TextUiModel,
        size: CardTitlesUiModel.Size,
        style: CardTitlesUiModel.Orientation
    ) =
        TextUiModel(
            label = text.label,
            style = mapTextSize(size),
            maxLines = text.maxLines,
            textAlign =
            when (style) {
                // ROW aligns to the start and COLUMN centers, and the title uses the same rule.
                Orientation.ROW -> TextUiModel.TextAlign.Start
                Orientation.COLUMN -> TextUiModel.TextAlign.Center
            }
        )

    private fun mapTextSize(size: CardTitlesUiModel.Size) =
        when (size) {
            // S and M both give TEXT_SMALL, so only an L subtitle is a different size.
            Size.S -> TextStyle.TEXT_SMALL
            Size.M -> TextStyle.TEXT_SMALL
            Size.L -> TextStyle.TEXT_MEDIUM
        }

    private fun buildTitle(
        title: TextUiModel?,
        size: CardTitlesUiModel.Size,
        style: CardTitlesUiModel.Orientation
    ) = title?.let {
        TextUiModel(
            label = it.label,
            style = mapTitleSize(size),
            maxLines = it.maxLines,
            textAlign =
            when (style) {
                Orientation.ROW -> TextUiModel.TextAlign.Start
                Orientation.COLUMN -> TextUiModel.TextAlign.Center
            }
        )
    }

    private fun mapTitleSize(size: CardTitlesUiModel.Size) =
        when (size) {
            Size.S -> TextStyle.TITLE_SMALL
            Size.M -> TextStyle.TITLE_MEDIUM
            Size.L -> TextStyle.TITLE_LARGE
        }

    /**
     * For example, build(Size.M, ROW) gives a start-aligned TITLE_MEDIUM title and a TEXT_SMALL
     * subtitle, and a null stored model gives a null title or subtitle.
     */
    fun build(size: Size, style: Orientation) = CardTitlesUiModel(
        size = size,
        title = buildTitle(primaryStyle, size, style),
        subtitle = secondaryStyle?.let { buildText(it, size, style) },
        style = style,
        dropZoneMini = colors
    )
}
