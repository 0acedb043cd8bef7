/*
 * Renders a CommonMark string as clickable styled text in Compose. MarkdownText parses the input
 * into a syntax tree and walks it into an AnnotatedString through appendNode. That walk gets a
 * ParsingContext holding the raw source, the style set and a width-measuring function. The result
 * is shown with ClickableText, and taps are resolved against any URL annotations in the built
 * string. The default style and the measurer both read composition locals, so they can only be
 * created inside a composable call.
 */
package widgets

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import app.theme.typography.rfFontStyle
import org.intellij.markdown.flavours.commonmark.CommonMarkFlavourDescriptor
import org.intellij.markdown.parser.MarkdownParser
import theme.appColors

/**
 * The markdown is parsed and the annotated string rebuilt on each composition of this function;
 * onUrlClicked fires only when the tapped character lies inside a URL annotation.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
fun MarkdownText(
    markdown: String,
    modifier: Modifier = Modifier,
    style: MarkdownStyle = createMarkdownStyle(),
    onUrlClicked: (String) -> Unit
) {
    val annotatedString =
        AnnotatedString.Builder()
            .appendNode(
                MarkdownParser(CommonMarkFlavourDescriptor()).buildMarkdownTreeFromString(markdown),
                ParsingContext(markdown, style, createTextMeasurer())
            )
            .toAnnotatedString()

    // Querying the range index..index returns annotations covering the tapped character; when
    // several overlap the first one is used, and taps on plain text do nothing.
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        onClick = { index ->
            annotatedString
                .getUrlAnnotations(index, index)
                .firstOrNull()
                ?.let { onUrlClicked(it.item.url) }
        }
    )
}

@Composable
private fun createMarkdownStyle(): MarkdownStyle {
    val typography = MaterialTheme.rfFontStyle
    val textColor = MaterialTheme.appColors.content.primary
    // Every entry starts from the theme typography recoloured with the primary content colour. The
    // order of the thirteen positional arguments must match the MarkdownStyle constructor. The
    // last three add bold, italic and underline on top of paragraph2.
    return MarkdownStyle(
        typography.paragraph2.copy(color = textColor).toSpanStyle(),
        typography.paragraph2.copy(color = textColor).toParagraphStyle(),
        typography.paragraph2.copy(color = textColor).toSpanStyle(),
        typography.paragraph2.copy(color = textColor).toParagraphStyle(),
        typography.headline3.copy(color = textColor).toSpanStyle(),
        typography.title1.copy(color = textColor).toSpanStyle(),
        typography.title2.copy(color = textColor).toSpanStyle(),
        typography.title3.copy(color = textColor).toSpanStyle(),
        typography.body1.copy(color = textColor).toSpanStyle(),
        typography.body1.copy(color = textColor).toSpanStyle(),
        typography.paragraph2.copy(color = textColor, fontWeight = FontWeight.Bold).toSpanStyle(),
        typography.paragraph2.copy(color = textColor, fontStyle = FontStyle.Italic).toSpanStyle(),
        typography.paragraph2.copy(color = textColor, textDecoration = TextDecoration.Underline).toSpanStyle()
    )
}

@Composable
private fun createTextMeasurer(): (String) -> TextUnit {
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    return { text ->
        with(density) {
            // Measures the text, takes its width in pixels and converts it to sp with the current
            // density, e.g. a 90 px width at density 2 and font scale 1 gives 45 sp.
            textMeasurer.measure(text).size.width.toSp()
        }
    }
}
