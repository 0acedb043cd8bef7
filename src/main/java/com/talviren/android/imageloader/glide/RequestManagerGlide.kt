/*
 * Turns the source and settings collected by the base request manager into a Glide bitmap request.
 * The result goes to an image view, to a bitmap callback, or to an image view with callbacks. Each
 * entry point builds the request through requestBuilder, which picks the source, adds cross-fade
 * and blur when they are set, and applies the per-request options. The two private targets forward
 * Glide's lifecycle events to the caller's listener. On success they also report the bitmap, with
 * the manager's path and size, to the loader-level listener. When no source is set, nothing is
 * loaded and no callback fires.
 */
package com.talviren.android.imageloader.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.talviren.android.imageloader.AbstractRequestManager
import com.talviren.android.imageloader.RequestManager
import com.talviren.android.imageloader.glide.util.BlurTransformation
import com.talviren.android.imageloader.listener.BitmapFetchListener
import com.talviren.android.imageloader.listener.BitmapImageViewFetchListener
import com.talviren.android.imageloader.util.ImageUtils

import java.lang.ref.WeakReference

class RequestManagerGlide(
    private val context: Context,
    private val requestOptions: RequestOptions?,
    private val listener: RequestManager.Listener?
) : AbstractRequestManager() {

    override fun into(imageView: ImageView) {
        requestBuilder()
            ?.apply(requestOptions())
            ?.into(imageView)
    }

    /**
     * The target is only built when a source exists, so onPreLoad fires only for requests that
     * actually start.
     */
    override fun intoTarget(bitmapFetchListener: BitmapFetchListener?) {
        requestBuilder()
            ?.into(GlideSimpleTarget(this, path, bitmapFetchListener))
    }

    override fun intoImageTarget(
        imageView: ImageView,
        bitmapImageViewFetchListener: BitmapImageViewFetchListener?
    ) {
        requestBuilder()
            ?.into(GlideTarget(this, path, imageView, bitmapImageViewFetchListener))
    }

    // Returns null when no source (path, uri, resource or bitmap) has been set.
    private fun requestBuilder(): RequestBuilder<Bitmap>? {
        var requestBuilder: RequestBuilder<Bitmap>? = null
        Glide.with(
            context
        ).asBitmap().apply {
            // Each source that is present replaces the previous choice, so the last non-null one
            // in the order path, uri, resource, bitmap wins. For example, with both a path and a
            // uri set, the uri is loaded.
            path?.let { requestBuilder = load(it) }
            uri?.let { requestBuilder = load(it) }
            resourceId?.let { requestBuilder = load(it) }
            bitmap?.let { requestBuilder = load(it) }
        }
        if (applyFade) {
            requestBuilder?.transition(BitmapTransitionOptions.withCrossFade())
        }
        // Blur is added only when it is enabled and a scale is set, and the scale is converted to
        // a float for the transformation.
        if (applyBlurTransformation) blurScale?.let {
            requestBuilder?.apply(
                RequestOptions.bitmapTransform(
                    BlurTransformation(
                        scale = it.toFloat()
                    )
                )
            )
        }
        return requestBuilder?.apply(requestOptions())
    }

    /**
     * Error, placeholder and size are set on a copy of the caller-supplied options, so they do not
     * stay on the shared object for later requests. The default caches all variants on disk.
     */
    private fun requestOptions(): RequestOptions =
        (requestOptions?.clone() ?: RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).apply {
            errorResourceId?.let { error(it) }
            placeHolderResourceId?.let { placeholder(it) }
            // The size override needs both dimensions, so a width on its own applies no override.
            if (width != null && height != null) {
                override(width!!, height!!)
            }
        }

    /**
     * Holds the manager weakly so a pending request does not keep it alive; the listener is held
     * until the request ends, so one that nothing else references still gets its callbacks.
     */
    private class GlideSimpleTarget(
        requestManager: RequestManagerGlide,
        private val path: String?,
        private val bitmapFetchListener: BitmapFetchListener?
    ) :
        SimpleTarget<Bitmap>() {
        private val requestManagerRef: WeakReference<RequestManagerGlide> =
            WeakReference(requestManager)

        /**
         * This runs at construction, before Glide starts the request, so onPreLoad always comes
         * before onLoadStarted.
         */
        init {
            bitmapFetchListener?.onPreLoad(path)
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            super.onLoadStarted(placeholder)
            bitmapFetchListener?.onLoadStarted(path, ImageUtils.drawableToBitmap(placeholder))
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            bitmapFetchListener?.onLoadError(path, ImageUtils.drawableToBitmap(errorDrawable))
        }

        /**
         * If the manager has been garbage-collected, only the loader-level cache report is
         * skipped, and the caller's listener still receives the bitmap. The caller is given the
         * path captured at construction, while the cache report reads the manager's current path,
         * width and height.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            requestManagerRef.get()?.let { requestManager ->
                requestManager.listener?.onResourceLoaded(
                    requestManager.path,
                    requestManager.width,
                    requestManager.height,
                    resource
                )
            }
            bitmapFetchListener?.onLoaded(path, resource)
        }
    }

    /**
     * Forwards the same events as GlideSimpleTarget, but also sets the bitmap on the view and
     * passes the view to each callback.
     */
    private class GlideTarget(
        requestManager: RequestManagerGlide,
        private val path: String?,
        imageView: ImageView,
        private val bitmapImageViewFetchListener: BitmapImageViewFetchListener?
    ) :
        BitmapImageViewTarget(imageView) {
        private val requestManagerRef: WeakReference<RequestManagerGlide> =
            WeakReference(requestManager)

        init {
            bitmapImageViewFetchListener?.onPreLoad(imageView, path)
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            super.onLoadStarted(placeholder)
            bitmapImageViewFetchListener?.onLoadStarted(view as ImageView, path, ImageUtils.drawableToBitmap(placeholder))
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            // The view is read back from the target and cast to ImageView, which holds because the
            // constructor only accepts an ImageView.
            bitmapImageViewFetchListener?.onLoadError(view as ImageView, path, ImageUtils.drawableToBitmap(errorDrawable))
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // Calling super first puts the bitmap into the view before any listener sees it.
            super.onResourceReady(resource, transition)
            requestManagerRef.get()?.let { requestManager ->
                requestManager.listener?.onResourceLoaded(
                    requestManager.path,
                    requestManager.width,
                    requestManager.height,
                    resource
                )
            }
            bitmapImageViewFetchListener?.onLoaded(view as ImageView, path, resource)
        }
    }

    companion object {
        /**
         * Returns the interface type, and the loader calls a load overload on the result straight
         * away.
         */
        fun newInstance(
            context: Context,
            requestOptions: RequestOptions?,
            listener: RequestManager.Listener?
        ): RequestManager {
            return RequestManagerGlide(context, requestOptions, listener)
        }
    }
}
