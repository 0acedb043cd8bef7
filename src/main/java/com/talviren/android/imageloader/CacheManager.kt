package com.talviren.android.imageloader

import android.graphics.Bitmap
import android.util.LruCache
import kotlin.math.min

class CacheManager(maxInstantCacheSize: Int) {
    private val instantCache: LruCache<Int, Bitmap> = BitmapLruCache(maxInstantCacheSize)

    fun saveBitmapIntoCache(key: Int, bitmap: Bitmap) {
        instantCache.put(key, bitmap)
    }

    /**
     * Returns null on a miss or after the entry was evicted.
     */
    fun getBitmapIntoCache(key: Int): Bitmap? {
        return instantCache[key]
    }

    /**
     * Thread-Safe LruCache with LRU strategy of Android API, capped at a quarter of the max heap.
     */
    private class BitmapLruCache(maxInstantCacheSize: Int) : LruCache<Int, Bitmap>(min(maxInstantCacheSize, min(Int.MAX_VALUE.toLong(), Runtime.getRuntime().maxMemory() / 4).toInt())) {

        override fun sizeOf(key: Int?, value: Bitmap): Int {
            return value.byteCount
        }
    }

    companion object {
        /**
         * Units are bytes, matching sizeOf.
         */
        const val DEFAULT_MAX_INSTANT_CACHE_SIZE = 12 * 1024 * 1024 // 12MB by default
    }
}
