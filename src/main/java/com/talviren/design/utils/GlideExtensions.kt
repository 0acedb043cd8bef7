package com.talviren.design.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.RequestBuilder

/**
 * [requestBuilder] with [placeholderDrawable] shown while loading and [placeholderResource] shown
 * when there is no image or it fails to load; the caller loads it into [target].
 */
fun load(
    requestBuilder: RequestBuilder<Drawable>,
    target: ImageView,
    placeholderDrawable: Drawable?,
    @DrawableRes placeholderResource: Int,
): RequestBuilder<Drawable> = requestBuilder
    .placeholder(placeholderDrawable)
    .error(placeholderResource)
