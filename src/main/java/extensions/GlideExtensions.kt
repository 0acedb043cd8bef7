package extensions

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/**
 * When this image fails or has no address, loads [fallbackImageUrl] instead, and shows
 * [fallbackResId] when that one fails or is missing too.
 */
fun RequestBuilder<Drawable>.withFallback(
    view: View,
    fallbackImageUrl: String?,
    @DrawableRes fallbackResId: Int,
): RequestBuilder<Drawable> = error(
    Glide.with(view).load(fallbackImageUrl).error(fallbackResId).fallback(fallbackResId),
)

/** Shows [placeholder] while this image loads, and [fallbackResId] when it fails or has no address. */
fun RequestBuilder<Drawable>.withPlaceholderAndFallback(
    @Suppress("UNUSED_PARAMETER") view: View,
    placeholder: Drawable,
    @DrawableRes fallbackResId: Int,
): RequestBuilder<Drawable> = placeholder(placeholder).error(fallbackResId).fallback(fallbackResId)
