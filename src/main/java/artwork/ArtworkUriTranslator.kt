/*
 * Converts remote artwork URIs to content URIs under the given authority, and converts them back.
 */
package artwork

import java.net.URLDecoder
import java.net.URLEncoder

class ArtworkUriTranslator(private val authority: String) {
    fun toLocalUri(remoteUri: String, itemId: String): String {
        return "content://$authority/images/${URLEncoder.encode(remoteUri, "UTF-8")}".withItemHash(itemId)
    }

    fun toRemoteUri(localUri: String): String {
        // The hash suffix is dropped first, and encoding has turned '/' into %2F, so the last
        // segment is the whole remote URI.
        return URLDecoder.decode(localUri.stripHash().substringAfterLast("/"), "UTF-8")
    }
}
