/*
 * Wraps text in a Markdown object; build throws IllegalArgumentException if setContent was never
 * called.
 */
package app.layout5

import app.builder.Markdown

class MarkdownBuilder {

    private var content: String? = null

    fun setContent(value: String) {
        this.content = value
    }

    fun build(): Markdown {
        return Markdown(
            text = requireNotNull(content) { "MarkdownBuilder content must not be null" },
        )
    }
}
