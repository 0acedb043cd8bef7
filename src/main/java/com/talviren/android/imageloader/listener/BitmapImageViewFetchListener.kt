/*
 * Mirrors BitmapFetchListener but passes the target ImageView with each call, so one listener can
 * serve several views and tell them apart; path and bitmaps may be null, the view never.
 */
package com.talviren.android.imageloader.listener

import android.graphics.Bitmap
import android.widget.ImageView

/**
 * Callbacks of RequestManager.intoImageTarget; each one gets the target view back.
 */
interface BitmapImageViewFetchListener {
    fun onPreLoad(imageView: ImageView, path: String?)
    fun onLoadStarted(imageView: ImageView, path: String?, placeholder: Bitmap?)
    /**
     * As in BitmapFetchListener, error is a bitmap to display rather than a cause.
     */
    fun onLoadError(imageView: ImageView, path: String?, error: Bitmap?)
    fun onLoaded(imageView: ImageView, path: String?, bitmap: Bitmap?)
}

/** Does nothing on each callback; subclasses override the ones they need. */
open class BitmapImageViewFetchListenerAdapter : BitmapImageViewFetchListener {
    override fun onPreLoad(imageView: ImageView, path: String?) {}
    override fun onLoadStarted(imageView: ImageView, path: String?, placeholder: Bitmap?) {}
    override fun onLoadError(imageView: ImageView, path: String?, error: Bitmap?) {}
    override fun onLoaded(imageView: ImageView, path: String?, bitmap: Bitmap?) {}
}
