/*
 * Builds an Embed by setting the base URL in the DslFactory embed block and passing the response
 * content to build.
 */
package app.mapper

import app.builder.DslFactory
import app.builder.Embed
import app.widget.EmbedResponse

class EmbedMapper(
    private val modelsFactory: DslFactory,
) {
    fun mapEmbed(response: EmbedResponse): Embed {
        return modelsFactory.embed{
            setBaseUrl(response.baseUrl)
        }.build(response.content)
    }
}
