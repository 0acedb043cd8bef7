/*
 * Renders a UI model's text with its annotated phrases underlined and clickable. A builder
 * attaches a URL annotation and an underline style to each phrase, and a tap looks up the URL
 * annotation at the tapped offset and passes its URL to the caller's handler.
 */
package widgets

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.ui.model.AnnotatedTextUiModel
import theme.rfColors

@OptIn(ExperimentalTextApi::class)
@Composable
fun RfAnnotatedText(
    uiModel: AnnotatedTextUiModel,
    modifier: Modifier = Modifier,
    onUrlClick: (url: String) -> Unit,
) {
    val annotatedBuilder = AnnotatedString.Builder(uiModel.text)
    // Marks the first occurrence of each annotation's text as a styled link
    for (annotation in uiModel.annotations) {
        val start = uiModel.text.indexOf(annotation.text)
        // The end is exclusive: for the text "see docs" and the phrase "docs", start is 4 and end
        // is 8.
        val end = start + annotation.text.length
        annotatedBuilder.addUrlAnnotation(UrlAnnotation(annotation.url), start, end)
        annotatedBuilder.addStyle(
            SpanStyle(
                fontWeight = FontWeight.Normal,
                textDecoration = TextDecoration.Underline,
            ),
            start,
            end,
        )
    }
    val annotated = annotatedBuilder.toAnnotatedString()
    // The theme's primary content colour replaces whatever colour the model's style converts to.
    val textStyle = uiModel.textStyle.toComposeStyle().copy(color = MaterialTheme.rfColors.content.primary)
    ClickableText(
        text = annotated,
        modifier = modifier,
        style = textStyle,
        onClick = { offset ->
            val url = annotated.getUrlAnnotations(offset, offset).firstOrNull()
            if (url != null) {
                // Only taps inside a link range reach the handler, carrying that link's URL.
                onUrlClick(url.item.url)
            }
        },
    )
}
