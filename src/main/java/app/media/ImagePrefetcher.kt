/*
 * Warms Coil's caches by loading images through the shared ImageLoader, and can later drop a URL
 * from its disk and memory caches.
 */
package app.media

import android.content.Context
import coil.ImageLoader
import coil.memory.MemoryCache
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Size

class ImagePrefetcher(
	private val imageLoader: ImageLoader,
	private val context: Context
) {
	/**
	 * The loads run one after another, so the second request starts only after the first has
	 * finished.
	 */
	suspend fun prefetchImages(imageUrl1: String, imageUrl2: String) {
		loadImage(imageUrl1)
		loadImage(imageUrl2)
	}

	private suspend fun loadImage(imageUrl: String) {
		val request = ImageRequest.Builder(context)
			.data(imageUrl)
			.precision(Precision.INEXACT)
			.size(Size.ORIGINAL)
			.build()

		imageLoader.execute(request)
	}

	// Evicts the image for this URL from the disk and memory caches
	fun trackUrl(url: String) {
		imageLoader.diskCache?.remove(url)
		imageLoader.memoryCache?.remove(MemoryCache.Key(url))
	}
}
