/*
 * Base for image loaders that hold bitmaps in a bounded memory cache keyed by path and requested
 * size. Subclasses write through saveBitmapIntoCache and callers read through getBitmapFromCache.
 */
package com.talviren.android.imageloader

import android.graphics.Bitmap

abstract class AbstractImageLoader(
    maxInstantCacheSize: Int
) : ImageLoader {

    private val cacheManager: CacheManager = CacheManager(maxInstantCacheSize)

    override fun getBitmapFromCache(path: String?, width: Int, height: Int): Bitmap? {
        return path?.let {
            val key = getImageRequestUniqueId(it, width, height)
            cacheManager.getBitmapIntoCache(key)
        }
    }

    protected fun saveBitmapIntoCache(path: String?, width: Int, height: Int, bitmap: Bitmap?) {
        if (path != null && bitmap != null) {
            val key = getImageRequestUniqueId(path, width, height)
            cacheManager.saveBitmapIntoCache(key, bitmap)
        }
    }

    /**
     * The key is the hash of the joined text, e.g. path "img.png" at 100x50 hashes "img.png10050".
     */
    private fun getImageRequestUniqueId(uri: String, width: Int, height: Int): Int {
        return (uri + width + height).hashCode()
    }
}
