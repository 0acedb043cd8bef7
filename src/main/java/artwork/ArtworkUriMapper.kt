/*
 * Declares how an artwork URI and an item id become a local URI.
 */
package artwork

interface ArtworkUriMapper {
    fun toLocalUri(uri: String, itemId: String): String
}
