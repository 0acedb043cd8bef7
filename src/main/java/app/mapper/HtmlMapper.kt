/*
 * Builds an Html model through the factory's vendor consent builder, copying the vendor id,
 * mapping the embed with EmbedMapper and the fallback with CardMapper, then calls build.
 */
package app.mapper

import app.builder.Html
import app.builder.DslFactory as ModelsFactory
import app.widget.HtmlResponse

class HtmlMapper(
    private val modelsFactory: ModelsFactory,
    private val embedMapper: EmbedMapper,
    private val cardMapper: CardMapper,
) {
    fun map(response: HtmlResponse): Html = modelsFactory.buildVendorConsent {
        setVendorId(response.vendorId)
        setEmbed(response.embed, embedMapper::mapEmbed)
        setFallback(response.fallback, cardMapper::mapItem)
    }.build()
}
