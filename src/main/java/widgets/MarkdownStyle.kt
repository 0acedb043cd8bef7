package widgets

import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle

/**
 * The styles NodeRenderer applies to markdown nodes: text for the whole document (and code),
 * paragraph and listItem for blocks, link for link texts and labels.
 */
data class MarkdownStyle(
    val text: SpanStyle,
    val paragraph: ParagraphStyle,
    val blockquote: SpanStyle,
    val listItem: ParagraphStyle,
    val heading1: SpanStyle,
    val heading2: SpanStyle,
    val heading3: SpanStyle,
    val heading4: SpanStyle,
    val heading5: SpanStyle,
    val heading6: SpanStyle,
    val bold: SpanStyle,
    val emphasis: SpanStyle,
    val link: SpanStyle,
)
