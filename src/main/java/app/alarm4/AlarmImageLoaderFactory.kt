/*
 * Builds the app-wide Coil image loader. initImageLoader, called from composition, registers
 * getAsyncImageLoader as the singleton factory. The loader it builds enables memory, disk and
 * network caching, uses a memory cache sized from the context with strong references, and
 * crossfades images in.
 */
package app.alarm4

import android.content.Context
import androidx.compose.runtime.Composable
import coil3.ImageLoader
import coil3.compose.setSingletonImageLoaderFactory
import coil3.memory.MemoryCache
import coil3.request.CachePolicy
import coil3.request.crossfade

@Composable
fun initImageLoader() {
    setSingletonImageLoaderFactory(::getAsyncImageLoader)
}

fun getAsyncImageLoader(context: Context): ImageLoader {
    return createImageLoader(context)
}

private fun createImageLoader(context: Context): ImageLoader {
    val playerConfig = ImageLoader
        .Builder(context)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .memoryCache {
            // Coil runs this block lazily, when the memory cache is first needed, not when build()
            // is called.
            createDiskCache(context)
        }
        .diskCachePolicy(CachePolicy.ENABLED)
        .networkCachePolicy(CachePolicy.ENABLED)
    return playerConfig.crossfade(true)
        .build()
}

/**
 * Memory cache sized from the given context, keeping strong references.
 */
private fun createDiskCache(context: Context): MemoryCache {
    return MemoryCache.Builder()
        .maxSizePercent(context)
        .strongReferencesEnabled(true)
        .build()
}
