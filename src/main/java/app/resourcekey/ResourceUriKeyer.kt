package app.resourcekey

import android.content.ContentResolver
import D4.OpenExternalContentHandler
import l4.ContentItem
import z4.RequestOptions

class ResourceUriKeyer : CacheKeyer<ContentItem> {
    override fun getCacheKey(data: ContentItem, options: RequestOptions): String? =
        buildCacheKey(data, options)

    fun buildCacheKey(data: ContentItem, options: RequestOptions): String? {
        // Only android.resource URIs get a key here; returning null leaves every other scheme to
        // be keyed elsewhere.
        if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) {
            return null
        }

        val config = options.context.resources.configuration

        // The configuration is part of the key, so the same resource under another locale or theme
        // is cached separately.
        return "$data:${OpenExternalContentHandler.configurationKey(config)}"
    }
}
