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
import typography.appTypography

/**
 * Renders a TextUiModel with the app theme; maxLines null means the model's own limit applies, and
 * Unlimited becomes Int.MAX_VALUE.
 */
@Composable
fun RfText(
    textUiModel: TextUiModel,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.appColors.content.text,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    maxLines: Int? = null,
    minLines: Int = 1
) {
    // Text defaults and style come from the model; only the arguments passed here override them,
    // so a caller's color replaces the theme's content text color but alignment always follows the
    // model.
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
 * Exhaustive mapping from the model's alignment to Compose's; adding a case to the model enum
 * makes this fail to compile until it is mapped here.
 */
private fun TextUiModel.TextAlign.toTextAlign(): TextAlign = when (this) {
    TextUiModel.TextAlign.Start -> TextAlign.Start
    TextUiModel.TextAlign.End -> TextAlign.End
    TextUiModel.TextAlign.Center -> TextAlign.Center
    TextUiModel.TextAlign.Justify -> TextAlign.Justify
}

/**
 * Must be called from composition because it reads MaterialTheme.appTypography; every model style
 * maps to one typography entry with no fallback, so a new style needs a branch here.
 */
@Composable
fun TextStyle.toComposeStyle(): androidx.compose.ui.text.TextStyle = when (this) {
    // Button
    TextStyle.BUTTON_SMALL -> MaterialTheme.appTypography.buttonSmall
    TextStyle.BUTTON_MEDIUM -> MaterialTheme.appTypography.buttonMedium
    TextStyle.BUTTON_LARGE -> MaterialTheme.appTypography.buttonLarge
    // Headline
    TextStyle.HEADLINE_SMALL -> MaterialTheme.appTypography.headlineSmall
    TextStyle.HEADLINE_MEDIUM -> MaterialTheme.appTypography.headlineMedium
    TextStyle.HEADLINE_LARGE -> MaterialTheme.appTypography.headlineLarge
    // Title
    TextStyle.TITLE_SMALL -> MaterialTheme.appTypography.titleSmall
    TextStyle.TITLE_MEDIUM -> MaterialTheme.appTypography.titleMedium
    TextStyle.TITLE_LARGE -> MaterialTheme.appTypography.titleLarge
    TextStyle.TITLE_EXTRA_LARGE -> MaterialTheme.appTypography.titleExtraLarge
    // Text
    TextStyle.TEXT_SMALL -> MaterialTheme.appTypography.textSmall
    TextStyle.TEXT_MEDIUM -> MaterialTheme.appTypography.textMedium
    TextStyle.TEXT_LARGE -> MaterialTheme.appTypography.textLarge
    // Paragraph
    TextStyle.PARAGRAPH_TEXT_SMALL -> MaterialTheme.appTypography.paragraphTextSmall
    TextStyle.PARAGRAPH_TEXT_MEDIUM -> MaterialTheme.appTypography.paragraphTextMedium
    TextStyle.PARAGRAPH_TEXT_LARGE -> MaterialTheme.appTypography.paragraphTextLarge
    // Paragraph Subtitle
    TextStyle.PARAGRAPH_SUBTITLE_SMALL -> MaterialTheme.appTypography.paragraphSubtitleSmall
    TextStyle.PARAGRAPH_SUBTITLE_MEDIUM -> MaterialTheme.appTypography.paragraphSubtitleMedium
    TextStyle.PARAGRAPH_SUBTITLE_LARGE -> MaterialTheme.appTypography.paragraphSubtitleLarge
}
