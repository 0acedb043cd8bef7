/*
 * Maps artwork URIs through an ArtworkUriTranslator, yielding content URIs tagged with the item
 * hash.
 */
package artwork

class TranslatingArtworkUriMapper(private val artworkUriTranslator: ArtworkUriTranslator) :
    ArtworkUriMapper {
    override fun toLocalUri(uri: String, itemId: String): String {
        return artworkUriTranslator.toLocalUri(uri, itemId)
    }
}
