/*
 * Defines the callbacks a bitmap request reports to, plus a no-op adapter; every path and bitmap
 * argument is nullable, so implementations must cope with null.
 */
package com.talviren.android.imageloader.listener

import android.graphics.Bitmap

/**
 * Callbacks of RequestManager.intoTarget: the path asked for, then the placeholder, error or loaded
 * bitmap.
 */
interface BitmapFetchListener {
    fun onPreLoad(path: String?)
    fun onLoadStarted(path: String?, placeholder: Bitmap?)
    /**
     * Receives a bitmap to show, not a failure cause.
     */
    fun onLoadError(path: String?, error: Bitmap?)
    fun onLoaded(path: String?, data: Bitmap?)
}

/** Does nothing on each callback; subclasses override the ones they need. */
open class BitmapFetchListenerAdapter : BitmapFetchListener {
    override fun onPreLoad(path: String?) {}
    override fun onLoadStarted(path: String?, placeholder: Bitmap?) {}
    override fun onLoadError(path: String?, error: Bitmap?) {}
    override fun onLoaded(path: String?, data: Bitmap?) {}
}
