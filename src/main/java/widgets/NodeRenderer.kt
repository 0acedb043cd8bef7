package widgets

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.style.TextIndent

// Leaf node types whose text is never appended.
private val ignoredTypes = setOf(
    di.e_2.s, di.e_2.x, di.e_2.u, di.e_2.v, di.e_2.d,
)

// Parent node types under which a line break token does not append a newline.
private val lineBreakTypes = setOf(
    di.c_2.d, di.c_2.c, di.c_2.x, di.c_2.y,
)

fun AnnotatedString.Builder.appendNode(node: ei.a_2, parsingContext: ParsingContext): AnnotatedString.Builder {
    val style = parsingContext.style
    when (node.type) {
        di.c_2.b -> appendWithSpan(style.strong, node, parsingContext)
        di.c_2.k -> appendStyled(style.paragraph, node, parsingContext)
        di.c_2.f -> appendWithSpan(style.blockquote, node, parsingContext)
        di.e_2.N -> if (node.parent?.type != di.e_2.t) append(" ")
        // Outside those parents, a line break token becomes a newline.
        di.e_2.q -> if (node.parent?.type !in lineBreakTypes) append("\n")
        di.e_2.A -> append("\u2022 ")
        di.e_2.f -> append("'")
        di.e_2.D -> append(getNodeText(node, parsingContext))
        di.c_2.e -> {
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
        di.c_2.x, di.c_2.z -> appendWithSpan(style.heading1, node, parsingContext)
        di.c_2.y, di.c_2.A -> appendWithSpan(style.heading2, node, parsingContext)
        di.c_2.B -> appendWithSpan(style.heading3, node, parsingContext)
        di.c_2.C -> appendWithSpan(style.heading4, node, parsingContext)
        di.c_2.D -> appendWithSpan(style.heading5, node, parsingContext)
        di.c_2.E -> appendWithSpan(style.heading6, node, parsingContext)
        di.c_2.m -> appendWithSpan(style.strikethrough, node, parsingContext)
        di.c_2.l -> appendWithSpan(style.emphasis, node, parsingContext)
        di.c_2.q -> Unit
        di.c_2.o, di.c_2.r -> appendWithSpan(style.code, node, parsingContext)
        di.c_2.s, di.c_2.w, di.c_2.t, di.c_2.u -> appendLink(node, parsingContext)
        di.c_2.h, di.c_2.g, di.c_2.i -> appendWithSpan(style.strong, node, parsingContext)
        di.c_2.j, di.c_2.v, di.e_2.x, di.c_2.p -> Unit
        else -> appendChildren(node, parsingContext)
    }
    return this
}

// Annotates the node's content with the URL read from its child of type c_2.p, if there is one.
@OptIn(ExperimentalTextApi::class)
private fun AnnotatedString.Builder.appendLink(node: ei.a_2, parsingContext: ParsingContext): AnnotatedString.Builder {
    val destinationNode = node.c().firstOrNull { it.type == di.c_2.p }

    // When there is no c_2.p child, nothing is appended at all, including the link's visible
    // children.
    if (destinationNode != null) {
        val url = getNodeText(destinationNode, parsingContext)
        // The annotation covers only the text appended before the matching pop, so every push here
        // must be paired with a pop.
        pushUrlAnnotation(UrlAnnotation(url))
        appendChildren(node, parsingContext)
        pop()
    }
    return this
}

/**
 * Paragraph styles are not pushed when the node sits directly inside a c_2.e list item, so the
 * item's own paragraph style, which carries the hanging indent, stays the one that applies.
 */
private fun AnnotatedString.Builder.appendStyled(style: ParagraphStyle, node: ei.a_2, parsingContext: ParsingContext): AnnotatedString.Builder {
    if (node.parent?.type == di.c_2.e) {
        appendChildren(node, parsingContext)
    } else {
        pushStyle(style)
        appendChildren(node, parsingContext)
        pop()
    }
    return this
}

private fun AnnotatedString.Builder.appendWithSpan(style: SpanStyle, node: ei.a_2, parsingContext: ParsingContext): AnnotatedString.Builder {
    pushStyle(style)
    appendChildren(node, parsingContext)
    pop()
    return this
}

private fun getNodeText(node: ei.a_2, parsingContext: ParsingContext): String =
    ei.d_2.a(node, parsingContext.text).toString()

/**
 * A node with no children is a leaf: its own source text is appended, filtered by
 * shouldRenderText. A node with children contributes only what its children render, never its own
 * text directly.
 */
private fun AnnotatedString.Builder.appendChildren(node: ei.a_2, parsingContext: ParsingContext): AnnotatedString.Builder {
    if (node.c().isEmpty()) {
        if (shouldRenderText(node)) {
            append(getNodeText(node, parsingContext))
        }
    } else {
        for (child in node.c()) {
            appendNode(child, parsingContext)
        }
    }
    return this
}

private fun shouldRenderText(node: ei.a_2): Boolean {
    if (node.type in ignoredTypes) {
        return false
    }
    // Under c_2.r and c_2.s, the listed leaf types are skipped while sibling leaves still render.
    if (node.parent?.type == di.c_2.r) {
        return node.type !in setOf(di.e_2.k, di.e_2.j)
    }
    if (node.parent?.type == di.c_2.s) {
        return node.type !in setOf(di.e_2.h, di.e_2.i)
    }
    return true
}
