/*
 * Maps artwork URIs by returning them unchanged, ignoring the item id.
 */
package artwork

class PassthroughArtworkUriMapper : ArtworkUriMapper {
    override fun toLocalUri(uri: String, itemId: String): String {
        return uri
    }
}
