package widgets

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.style.TextIndent
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.MarkdownTokenTypes
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.ast.getTextInNode

// Leaf node types whose text is never appended.
private val ignoredTypes = setOf(
    MarkdownTokenTypes.ATX_HEADER, MarkdownTokenTypes.EMPH, MarkdownTokenTypes.SETEXT_1, MarkdownTokenTypes.SETEXT_2, MarkdownTokenTypes.BLOCK_QUOTE,
)

// Parent node types under which a line break token does not append a newline.
private val lineBreakTypes = setOf(
    MarkdownElementTypes.ORDERED_LIST, MarkdownElementTypes.UNORDERED_LIST, MarkdownElementTypes.SETEXT_1, MarkdownElementTypes.SETEXT_2,
)

fun AnnotatedString.Builder.appendNode(node: ASTNode, parsingContext: ParsingContext): AnnotatedString.Builder {
    val style = parsingContext.style
    when (node.type) {
        MarkdownElementTypes.MARKDOWN_FILE -> appendWithSpan(style.text, node, parsingContext)
        MarkdownElementTypes.PARAGRAPH -> appendStyled(style.paragraph, node, parsingContext)
        MarkdownElementTypes.BLOCK_QUOTE -> appendWithSpan(style.blockquote, node, parsingContext)
        MarkdownTokenTypes.WHITE_SPACE -> if (node.parent?.type != MarkdownTokenTypes.ATX_CONTENT || node !== node.parent?.children?.firstOrNull()) append(" ")
        // Outside those parents, a line break token becomes a newline.
        MarkdownTokenTypes.EOL -> if (node.parent?.type !in lineBreakTypes) append("\n")
        MarkdownTokenTypes.LIST_BULLET -> append("\u2022 ")
        MarkdownTokenTypes.SINGLE_QUOTE -> append("'")
        MarkdownTokenTypes.LIST_NUMBER -> append(getNodeText(node, parsingContext))
        MarkdownElementTypes.LIST_ITEM -> {
            // Wrapped lines are indented by the width of the item's marker and a space.
            val listItemStyle = parsingContext.style.listItem
            val measureText = parsingContext.measureText
            // The marker is the node text up to its first whitespace; when the text begins with
            // whitespace the marker is empty and the indent is one space wide.
            val marker = getNodeText(node, parsingContext).takeWhile { !it.isWhitespace() }
            // The indent equals the measured width of the marker plus one space, so continuation
            // lines start under the item's text instead of under the marker.
            val indent = measureText("$marker ")
            appendStyled(listItemStyle.copy(textIndent = TextIndent(restLine = indent)), node, parsingContext)
        }
        MarkdownElementTypes.SETEXT_1, MarkdownElementTypes.ATX_1 -> appendWithSpan(style.heading1, node, parsingContext)
        MarkdownElementTypes.SETEXT_2, MarkdownElementTypes.ATX_2 -> appendWithSpan(style.heading2, node, parsingContext)
        MarkdownElementTypes.ATX_3 -> appendWithSpan(style.heading3, node, parsingContext)
        MarkdownElementTypes.ATX_4 -> appendWithSpan(style.heading4, node, parsingContext)
        MarkdownElementTypes.ATX_5 -> appendWithSpan(style.heading5, node, parsingContext)
        MarkdownElementTypes.ATX_6 -> appendWithSpan(style.heading6, node, parsingContext)
        MarkdownElementTypes.STRONG -> appendWithSpan(style.bold, node, parsingContext)
        MarkdownElementTypes.EMPH -> appendWithSpan(style.emphasis, node, parsingContext)
        MarkdownElementTypes.LINK_TITLE -> Unit
        MarkdownElementTypes.LINK_LABEL, MarkdownElementTypes.LINK_TEXT -> appendWithSpan(style.link, node, parsingContext)
        MarkdownElementTypes.INLINE_LINK, MarkdownElementTypes.AUTOLINK, MarkdownElementTypes.FULL_REFERENCE_LINK, MarkdownElementTypes.SHORT_REFERENCE_LINK -> appendLink(node, parsingContext)
        MarkdownElementTypes.CODE_BLOCK, MarkdownElementTypes.CODE_FENCE, MarkdownElementTypes.CODE_SPAN -> appendWithSpan(style.text, node, parsingContext)
        MarkdownElementTypes.HTML_BLOCK, MarkdownElementTypes.IMAGE, MarkdownTokenTypes.EMPH, MarkdownElementTypes.LINK_DESTINATION -> Unit
        else -> appendChildren(node, parsingContext)
    }
    return this
}

// Annotates the node's content with the URL read from its LINK_DESTINATION child, if there is one.
@OptIn(ExperimentalTextApi::class)
private fun AnnotatedString.Builder.appendLink(node: ASTNode, parsingContext: ParsingContext): AnnotatedString.Builder {
    // An autolink (<https://...>) holds its URL in its AUTOLINK token instead of a LINK_DESTINATION.
    val destinationNode = node.children.firstOrNull {
        it.type == MarkdownElementTypes.LINK_DESTINATION || it.type == MarkdownTokenTypes.AUTOLINK
    }

    // When there is no destination child (reference links), the link's children are appended
    // without an annotation.
    if (destinationNode != null) {
        val url = getNodeText(destinationNode, parsingContext)
        // The annotation covers only the text appended before the matching pop, so every push here
        // must be paired with a pop.
        pushUrlAnnotation(UrlAnnotation(url))
        appendChildren(node, parsingContext)
        pop()
    } else {
        appendChildren(node, parsingContext)
    }
    return this
}

/**
 * Paragraph styles are not pushed when the node sits directly inside a list item, so the
 * item's own paragraph style, which carries the hanging indent, stays the one that applies.
 */
private fun AnnotatedString.Builder.appendStyled(style: ParagraphStyle, node: ASTNode, parsingContext: ParsingContext): AnnotatedString.Builder {
    if (node.parent?.type == MarkdownElementTypes.LIST_ITEM) {
        appendChildren(node, parsingContext)
    } else {
        pushStyle(style)
        appendChildren(node, parsingContext)
        pop()
    }
    return this
}

private fun AnnotatedString.Builder.appendWithSpan(style: SpanStyle, node: ASTNode, parsingContext: ParsingContext): AnnotatedString.Builder {
    pushStyle(style)
    appendChildren(node, parsingContext)
    pop()
    return this
}

private fun getNodeText(node: ASTNode, parsingContext: ParsingContext): String =
    node.getTextInNode(parsingContext.text).toString()

/**
 * A node with no children is a leaf: its own source text is appended, filtered by
 * shouldRenderText. A node with children contributes only what its children render, never its own
 * text directly.
 */
private fun AnnotatedString.Builder.appendChildren(node: ASTNode, parsingContext: ParsingContext): AnnotatedString.Builder {
    if (node.children.isEmpty()) {
        if (shouldRenderText(node)) {
            append(getNodeText(node, parsingContext))
        }
    } else {
        for (child in node.children) {
            appendNode(child, parsingContext)
        }
    }
    return this
}

private fun shouldRenderText(node: ASTNode): Boolean {
    if (node.type in ignoredTypes) {
        return false
    }
    // Under link text, inline links and autolinks, the brackets, parentheses and angle brackets are
    // skipped while sibling leaves still render.
    if (node.parent?.type == MarkdownElementTypes.LINK_TEXT) {
        return node.type !in setOf(MarkdownTokenTypes.RBRACKET, MarkdownTokenTypes.LBRACKET)
    }
    if (node.parent?.type == MarkdownElementTypes.INLINE_LINK) {
        return node.type !in setOf(MarkdownTokenTypes.LPAREN, MarkdownTokenTypes.RPAREN)
    }
    if (node.parent?.type == MarkdownElementTypes.AUTOLINK) {
        return node.type !in setOf(MarkdownTokenTypes.LT, MarkdownTokenTypes.GT)
    }
    return true
}
