/*
 * Wraps MarkdownResponse content into a Markdown model by setting it on a DslFactory markdown
 * builder and building it.
 */
package app.mapper

import app.builder.DslFactory
import app.builder.Markdown
import app.text.model.MarkdownResponse

class MarkdownMapper(
    private val modelsFactory: DslFactory,
) {
    fun mapMarkdown(itemResponse: MarkdownResponse): Markdown {
        return modelsFactory.markdown{
            setContent(itemResponse.content)
        }.build()
    }
}
