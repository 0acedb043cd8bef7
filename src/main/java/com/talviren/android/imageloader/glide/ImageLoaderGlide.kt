/*
 * Builds a Glide-backed image loader. Each load call creates a new request manager with the shared
 * context, options and cache listener, hands it the source, and returns it so the caller can
 * configure it further. When a request delivers a bitmap, the listener passes it to the base
 * class's instant cache, whose size limit is set through the constructor.
 */
package com.talviren.android.imageloader.glide

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import com.bumptech.glide.request.RequestOptions
import com.talviren.android.imageloader.AbstractImageLoader
import com.talviren.android.imageloader.ImageLoader
import com.talviren.android.imageloader.RequestManager

class ImageLoaderGlide private constructor(
    private val context: Context,
    private val requestOptions: RequestOptions?,
    maxInstantCacheSize: Int
) : AbstractImageLoader(maxInstantCacheSize) {
    override fun load(resourceId: Int): RequestManager =
        RequestManagerGlide.newInstance(context, requestOptions, listener).load(resourceId)

    override fun load(path: String?): RequestManager =
        RequestManagerGlide.newInstance(context, requestOptions, listener).load(path)

    override fun load(bitmap: Bitmap?): RequestManager =
        RequestManagerGlide.newInstance(context, requestOptions, listener).load(bitmap)

    override fun load(uri: Uri?): RequestManager =
        RequestManagerGlide.newInstance(context, requestOptions, listener).load(uri)

    /**
     * One listener is shared by every request manager this loader creates. A missing size is
     * stored as 0, so a request with width 200 and no height is cached under 200 and 0.
     */
    private val listener: RequestManager.Listener = object : RequestManager.Listener {
        override fun onResourceLoaded(path: String?, width: Int?, height: Int?, bitmap: Bitmap?) {
            saveBitmapIntoCache(path, width ?: 0, height ?: 0, bitmap)
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            context: Context,
            requestOptions: RequestOptions? = null,
            // 12 MB
            maxInstantCacheSize: Int = 12582912
        ): ImageLoader {
            return ImageLoaderGlide(context, requestOptions, maxInstantCacheSize)
        }
    }
}
