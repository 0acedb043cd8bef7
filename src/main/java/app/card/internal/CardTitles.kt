/*
 * Renders a card's title, optional subtitle and mini drop zone, either stacked and centred in a
 * column or laid out in a row with the texts at the start, depending on the model's orientation.
 * Both layouts put the texts in an inner column whose height comes from getTitleAndSubtitleHeight.
 * When reserveTextHeight is set, that height is each text's full line limit plus the
 * size-dependent gap, however short the actual text is. The heights are found by measuring line
 * breaks in each text's style. Otherwise the height stays unspecified and the content sizes
 * itself.
 */
package app.card.internal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.Color
import app.theme.space.rfSpace
import theme.SurfaceScheme
import theme.isDarkTheme
import app.ui.model.CardTitlesUiModel
import app.ui.model.TextUiModel
import widgets.DropZoneMini
import widgets.RfText
import widgets.toComposeStyle

@Composable
fun CardTitles(
    uiModel: CardTitlesUiModel?,
    isDark: Boolean = MaterialTheme.isDarkTheme,
    modifier: Modifier = Modifier,
    /**
     * Whether to reserve the height that the title and subtitle take at their maximum number of
     * lines.
     */
    reserveTextHeight: Boolean = false
) {
    // A null model draws nothing, not even an empty layout.
    uiModel?.let {
        CardTitlesContent(it, isDark, reserveTextHeight, modifier)
    }
}

@Composable
private fun CardTitlesContent(
    uiModel: CardTitlesUiModel,
    isDark: Boolean,
    reserveTextHeight: Boolean,
    modifier: Modifier
) {
    when (uiModel.style) {
        CardTitlesUiModel.Orientation.COLUMN ->
            ColumnContent(uiModel, isDark, reserveTextHeight, modifier)
        CardTitlesUiModel.Orientation.ROW ->
            RowContent(uiModel, isDark, reserveTextHeight, modifier)
    }
}

@Composable
private fun ColumnContent(
    uiModel: CardTitlesUiModel,
    isDark: Boolean,
    reserveTextHeight: Boolean,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With a fixed height here, the drop zone below starts at the same offset whatever the
        // texts' actual line count.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(getTitleAndSubtitleHeight(uiModel, reserveTextHeight)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Title(uiModel, isDark)
            Subtitle(
                uiModel,
                isDark,
                modifier = Modifier.padding(top = getSpaceBetweenTitleAndSubtitle(uiModel.size))
            )
        }
        // The drop zone sits below the texts and is tinted with the same primary color as the
        // texts.
        DropZoneMini(
            uiModel.dropZoneMini,
            iconTint = textColor(isDark),
            modifier = Modifier.padding(top = MaterialTheme.rfSpace.small2)
        )
    }
}

@Composable
private fun RowContent(
    uiModel: CardTitlesUiModel,
    isDark: Boolean,
    reserveTextHeight: Boolean,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the texts all the width the drop zone leaves, which keeps the drop zone
        // at the row's end.
        Column(
            modifier = Modifier
                .weight(1f)
                .height(getTitleAndSubtitleHeight(uiModel, reserveTextHeight)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Title(uiModel, isDark)
            Subtitle(
                uiModel,
                isDark,
                modifier = Modifier.padding(top = getSpaceBetweenTitleAndSubtitle(uiModel.size))
            )
        }
        // Unlike the column layout, this passes no icon tint and no top padding.
        DropZoneMini(
            uiModel.dropZoneMini,
            modifier = Modifier
        )
    }
}

@Composable
private fun Subtitle(
    uiModel: CardTitlesUiModel,
    isDark: Boolean,
    modifier: Modifier = Modifier
) {
    // The subtitle's top padding is applied inside this let, so a missing subtitle adds no gap,
    // just as getTitleAndSubtitleHeight adds the gap only when a subtitle exists.
    uiModel.subtitle?.let {
        RfText(
            it,
            modifier,
            textColor(isDark),
            TextOverflow.Ellipsis,
        )
    }
}

@Composable
private fun Title(
    uiModel: CardTitlesUiModel,
    isDark: Boolean,
    modifier: Modifier = Modifier
) {
    uiModel.title?.let {
        RfText(
            it,
            modifier,
            textColor(isDark),
            TextOverflow.Ellipsis,
        )
    }
}


@Composable
private fun getSpaceBetweenTitleAndSubtitle(size: CardTitlesUiModel.Size): Dp {
    // The gap grows with card size: S, M and L map to the small1, small2 and small3 theme
    // spacings.
    return when (size) {
        CardTitlesUiModel.Size.S -> MaterialTheme.rfSpace.small1
        CardTitlesUiModel.Size.M -> MaterialTheme.rfSpace.small2
        CardTitlesUiModel.Size.L -> MaterialTheme.rfSpace.small3
    }
}

@Composable
fun getTextHeight(text: TextUiModel, maxLines: TextUiModel.MaxLines): Dp {
    // Only the text's style and line limit matter here, never its content, so the result is the
    // height of a full block of maxLines lines.
    return when (maxLines) {
        is TextUiModel.MaxLines.Unlimited -> Dp.Unspecified
        is TextUiModel.MaxLines.Limited -> {
            val measurer = rememberTextMeasurer()
            // One line break less than the line count gives exactly that many lines.
            val emptyString = "\n".repeat(maxLines.value - 1)
            val textStyle = text.style.toComposeStyle()
            // The measurement is kept across recompositions, keyed on the line-break string.
            val measureResult = remember(emptyString) {
                measurer.measure(
                    emptyString,
                    style = textStyle
                )
            }
            with(LocalDensity.current) {
                // Converts the measured pixel height to Dp with the current screen density.
                measureResult.size.height.toDp()
            }
        }
    }
}

@Composable
fun getTitleAndSubtitleHeight(
    uiModel: CardTitlesUiModel,
    reserveTextHeight: Boolean
): Dp {
    // If one doesn't say explicitly that he wants to reserve space for the text, simply return
    // unspecified.
    if (!reserveTextHeight) return Dp.Unspecified
    // It is not needed to reserve space when no text is present.
    if (uiModel.title == null && uiModel.subtitle == null) return Dp.Unspecified
    // An unlimited text yields Dp.Unspecified, which is NaN. NaN survives the additions below, so
    // one unlimited text leaves the whole reserved height unspecified.
    val titleHeight = uiModel.title?.run { getTextHeight(this, this.maxLines) }
    val subtitleHeight = uiModel.subtitle?.run {
        getSpaceBetweenTitleAndSubtitle(uiModel.size) + getTextHeight(this, this.maxLines)
    }
    // Example: size M with a two-line title and a one-line subtitle gives the two-line height plus
    // small2 plus the one-line height. With the title alone, the result is just its two-line
    // height.
    return when {
        titleHeight != null && subtitleHeight != null -> titleHeight + subtitleHeight
        titleHeight != null -> titleHeight
        subtitleHeight != null -> subtitleHeight
        else -> Dp.Unspecified
    }
}

/** Primary text color of the dark or light colors. */
private fun textColor(isDark: Boolean): Color =
    if (isDark) SurfaceScheme.Dark().primary else SurfaceScheme.Light().primary
