/*
 * Builds Coil cache keys for android.resource URIs and appends the night-mode bits, so light and
 * dark variants are cached separately.
 */
package app.resourcekey

import android.content.ContentResolver
import android.content.res.Configuration
import coil3.Uri as ContentItem
import coil3.key.Keyer
import coil3.request.Options as RequestOptions

class ResourceUriKeyer : Keyer<ContentItem> {
    override fun key(data: ContentItem, options: RequestOptions): String? =
        buildCacheKey(data, options)

    fun buildCacheKey(data: ContentItem, options: RequestOptions): String? {
        if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) {
            return null
        }

        val config = options.context.resources.configuration

        // Masking keeps only the night bits, so with UI_MODE_NIGHT_YES the key becomes "<uri>:32".
        return "$data:${config.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
    }
}
