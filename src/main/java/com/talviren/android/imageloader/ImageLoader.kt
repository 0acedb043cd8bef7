/*
 * Declares loader entry points, each starting a RequestManager from one source, plus a cache
 * lookup by path and size.
 */
package com.talviren.android.imageloader

import android.graphics.Bitmap
import android.net.Uri

interface ImageLoader {
    fun load(resourceId: Int): RequestManager
    fun load(path: String?): RequestManager
    fun load(bitmap: Bitmap?): RequestManager
    fun load(uri: Uri?): RequestManager

    fun getBitmapFromCache(path: String?, width: Int, height: Int): Bitmap?
}
