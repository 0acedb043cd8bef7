/*
 * Collects request options through chained calls that each store one value and return this same
 * instance. Subclasses do the actual loading through into, intoImageTarget and intoTarget.
 */
package com.talviren.android.imageloader

import android.graphics.Bitmap
import android.net.Uri

abstract class AbstractRequestManager : RequestManager {
    /**
     * Each source (resource id, path, bitmap, uri) has its own field, and a load call never clears
     * the others, so several can be set at once; this class does not choose between them.
     */
    protected var resourceId: Int? = null
    protected var errorResourceId: Int? = null
    protected var placeHolderResourceId: Int? = null
    protected var path: String? = null
    protected var uri: Uri? = null
    protected var bitmap: Bitmap? = null
    /**
     * These stay null until resize, which always sets width and height together.
     */
    protected var width: Int? = null
    protected var height: Int? = null
    protected var blurScale: Float? = null
    protected var applyFade: Boolean = true
    protected var applyBlurTransformation: Boolean = false

    override fun load(resourceId: Int): RequestManager {
        this.resourceId = resourceId
        return this
    }

    override fun load(path: String?): RequestManager {
        this.path = path
        return this
    }

    override fun load(bitmap: Bitmap?): RequestManager {
        this.bitmap = bitmap
        return this
    }

    override fun load(uri: Uri?): RequestManager {
        this.uri = uri
        return this
    }

    override fun error(errorResourceId: Int): RequestManager {
        this.errorResourceId = errorResourceId
        return this
    }

    override fun placeholder(placeHolderResourceId: Int): RequestManager {
        this.placeHolderResourceId = placeHolderResourceId
        return this
    }

    override fun resize(width: Int, height: Int): RequestManager {
        this.width = width
        this.height = height
        return this
    }

    override fun blur(blurScale: Float): RequestManager {
        // No call here turns this flag or applyFade back, so once set they hold for this instance.
        this.applyBlurTransformation = true
        this.blurScale = blurScale
        return this
    }

    override fun noFade(): RequestManager {
        this.applyFade = false
        return this
    }
}
