/*
 * View binding helpers: a toggle that hides a view and skips its setup, and a Glide option chain
 * that keys the cache and uses one drawable for every missing-image state.
 */
package uiextension

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.signature.ObjectKey

/** Shows this view and runs [bind] on it when [condition] holds; hides it otherwise. */
inline fun <V : View> V.showWhen(condition: Boolean, bind: V.() -> Unit) {
    // Visibility is set before bind runs, so bind sees a visible view; when the condition is
    // false, the view becomes GONE and bind never runs.
    isVisible = condition
    if (condition) bind()
}

/**
 * Caches the image under [imageKey] besides its address, and shows [fallbackRes] while it loads
 * and when there is no image or it fails.
 */
fun RequestBuilder<Drawable>.loadWithFallback(
    @Suppress("UNUSED_PARAMETER") view: View,
    imageKey: String,
    @DrawableRes fallbackRes: Int,
): RequestBuilder<Drawable> = signature(ObjectKey(imageKey))
    .placeholder(fallbackRes)
    .error(fallbackRes)
    .fallback(fallbackRes)
