/*
 * Describes a fluent image request: load, error, placeholder, resize, blur and noFade each return
 * a RequestManager for chaining, and one of the into calls finishes it on an ImageView or a
 * listener.
 */
package com.talviren.android.imageloader

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.talviren.android.imageloader.listener.BitmapFetchListener
import com.talviren.android.imageloader.listener.BitmapImageViewFetchListener

interface RequestManager {
    fun load(resourceId: Int): RequestManager

    fun load(path: String?): RequestManager

    fun load(bitmap: Bitmap?): RequestManager

    fun load(uri: Uri?): RequestManager

    fun error(errorResourceId: Int): RequestManager

    fun placeholder(placeHolderResourceId: Int): RequestManager

    fun resize(
        width: Int,
        height: Int
    ): RequestManager

    /**
     * Calling blur() with no argument uses a scale of 0.2.
     */
    fun blur(blurScale: Float = 0.2f): RequestManager

    fun noFade(): RequestManager

    fun into(imageView: ImageView)

    fun intoImageTarget(
        imageView: ImageView,
        bitmapImageViewFetchListener: BitmapImageViewFetchListener? = null
    )

    /**
     * The listener defaults to null, so the request can run with no result callback.
     */
    fun intoTarget(bitmapFetchListener: BitmapFetchListener? = null)

    interface Listener {
        fun onResourceLoaded(
            path: String?,
            width: Int?,
            height: Int?,
            bitmap: Bitmap?
        )
    }
}
