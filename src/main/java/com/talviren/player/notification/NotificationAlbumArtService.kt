/*
 * Loads album art with Glide at a fixed square size and reports the result through callbacks,
 * acting as its own Glide target; load records the URI so results can be paired with it.
 */
package com.talviren.player.notification

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talviren.player.R

internal class NotificationAlbumArtService(
    context: Context,
    private val albumArtDefaultResId: Int
) : CustomTarget<Bitmap>() {
    private val albumArtSizePx =
        context.resources.getDimensionPixelSize(R.dimen.rfplayer_notif_image_size)
    private var artUri: String? = null

    var onAlbumArtLoaded: ((String?, Bitmap?) -> Unit)? = null
    var onAlbumArtLoadFail: ((String?, Bitmap?) -> Unit)? = null
    var defaultPlaceHolder: Bitmap? = null

    /**
     * Each call replaces the stored URI; the same resource id serves as placeholder and error
     * image.
     */
    fun load(context: Context, artUri: String?) {
        this.artUri = artUri
        Glide.with(context)
            .asBitmap()
            .load(artUri)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .placeholder(albumArtDefaultResId)
            .error(albumArtDefaultResId)
            .apply(RequestOptions().override(albumArtSizePx, albumArtSizePx))
            .into(this)
    }

    // Glide overrides
    override fun onLoadCleared(placeholder: Drawable?) = Unit

    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        // The latest successful bitmap is kept as defaultPlaceHolder; the success callback fires
        // only when a non-null URI was requested.
        defaultPlaceHolder = bitmap
        artUri?.let { onAlbumArtLoaded?.invoke(it, bitmap) }
    }

    override fun onLoadFailed(drawable: Drawable?) {
        // Reports the requested URI, possibly null, with the bitmap unwrapped from the error
        // drawable, or null when there is none.
        onAlbumArtLoadFail?.invoke(artUri, drawable?.let { (drawable as BitmapDrawable).bitmap })
    }
}
