/*
 * Renders a TextUiModel as a Material3 Text by turning the model's style, alignment and line limit
 * into Compose values. RfText is the entry point: resolveMaxLines merges a caller's line cap with
 * the model's, toTextAlign maps the alignment, and toComposeStyle picks the typography from the
 * theme, which is why RfText must run inside composition.
 */
package widgets

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.ui.model.TextStyle
import app.ui.model.TextUiModel
import theme.appColors
import app.theme.typography.rfFontStyle

/**
 * Line limit example: a model with Limited(2) and maxLines null shows 2 lines, passing maxLines =
 * 3 shows 3, and Unlimited becomes Int.MAX_VALUE, so Ellipsis only cuts text when some limit
 * applies.
 */
@Composable
fun RfText(
    textUiModel: TextUiModel,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.appColors.content.primary,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    maxLines: Int? = null,
    minLines: Int = 1
) {
    // Compose's Text requires minLines to be at least 1 and no greater than the resolved maxLines,
    // so a minLines above a Limited value fails here.
    Text(
        modifier = modifier,
        text = textUiModel.label,
        color = color,
        style = textUiModel.style.toComposeStyle(),
        minLines = minLines,
        maxLines = resolveMaxLines(maxLines, textUiModel),
        overflow = overflow,
        textAlign = textUiModel.textAlign.toTextAlign()
    )
}

// An explicit maxLines wins over the limit carried by the model.
private fun resolveMaxLines(maxLines: Int?, textUiModel: TextUiModel) = maxLines
    ?: when (val maxLines = textUiModel.maxLines) {
        is TextUiModel.MaxLines.Limited -> maxLines.value
        is TextUiModel.MaxLines.Unlimited -> Int.MAX_VALUE
    }

/**
 * The when has no else, so a new model alignment will not compile until it gets a branch.
 */
private fun TextUiModel.TextAlign.toTextAlign(): TextAlign = when (this) {
    TextUiModel.TextAlign.Start -> TextAlign.Start
    TextUiModel.TextAlign.End -> TextAlign.End
    TextUiModel.TextAlign.Center -> TextAlign.Center
    TextUiModel.TextAlign.Justify -> TextAlign.Justify
}

/**
 * Must be called from composition because it reads MaterialTheme.rfFontStyle; every model style
 * maps to one typography entry with no fallback, so a new style needs a branch here.
 */
@Composable
fun TextStyle.toComposeStyle(): androidx.compose.ui.text.TextStyle = when (this) {
    // Button
    TextStyle.BUTTON_SMALL -> MaterialTheme.rfFontStyle.button3
    // Sizes run inversely to the typography numbers: SMALL takes entry 3 and LARGE takes entry 1.
    TextStyle.BUTTON_MEDIUM -> MaterialTheme.rfFontStyle.button2
    TextStyle.BUTTON_LARGE -> MaterialTheme.rfFontStyle.button1
    // Headline
    TextStyle.HEADLINE_SMALL -> MaterialTheme.rfFontStyle.headline3
    TextStyle.HEADLINE_MEDIUM -> MaterialTheme.rfFontStyle.headline2
    TextStyle.HEADLINE_LARGE -> MaterialTheme.rfFontStyle.headline1
    // Title
    TextStyle.TITLE_SMALL -> MaterialTheme.rfFontStyle.title3
    TextStyle.TITLE_MEDIUM -> MaterialTheme.rfFontStyle.title2
    TextStyle.TITLE_LARGE -> MaterialTheme.rfFontStyle.title1
    // TITLE_EXTRA_LARGE reuses title1, so it renders the same as TITLE_LARGE.
    TextStyle.TITLE_EXTRA_LARGE -> MaterialTheme.rfFontStyle.title1
    // Text
    TextStyle.TEXT_SMALL -> MaterialTheme.rfFontStyle.paragraph3
    TextStyle.TEXT_MEDIUM -> MaterialTheme.rfFontStyle.paragraph2
    TextStyle.TEXT_LARGE -> MaterialTheme.rfFontStyle.paragraph1
    // Paragraph
    TextStyle.PARAGRAPH_TEXT_SMALL -> MaterialTheme.rfFontStyle.paragraph3
    // The PARAGRAPH_TEXT styles use the same paragraph entries as the TEXT styles above, so each
    // pair looks the same.
    TextStyle.PARAGRAPH_TEXT_MEDIUM -> MaterialTheme.rfFontStyle.paragraph2
    TextStyle.PARAGRAPH_TEXT_LARGE -> MaterialTheme.rfFontStyle.paragraph1
    // Paragraph Subtitle
    TextStyle.PARAGRAPH_SUBTITLE_SMALL -> MaterialTheme.rfFontStyle.subtitle3
    TextStyle.PARAGRAPH_SUBTITLE_MEDIUM -> MaterialTheme.rfFontStyle.subtitle2
    TextStyle.PARAGRAPH_SUBTITLE_LARGE -> MaterialTheme.rfFontStyle.subtitle1
}
