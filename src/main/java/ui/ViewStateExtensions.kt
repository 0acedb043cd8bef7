/*
 * View helpers for visibility and clickability, plus a Glide extension whose thumbnail request
 * loads placeholderUrl; both requests show fallbackRes on error.
 */
package ui

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

fun show(view: View) {
    // Sets VISIBLE, but a hidden parent still keeps the view from showing.
    view.isVisible = true
}

fun hide(view: View) {
    // isVisible false means GONE, so the view also gives up its layout space.
    view.isVisible = false
}

/** The view no longer takes clicks (nor shows as clickable). */
fun View.disableClick() {
    isClickable = false
}

fun View.enableClick() {
    isClickable = true
}

/**
 * While the image loads, the brand's placeholder image [placeholderUrl] shows; [fallbackRes] shows
 * when neither can be had.
 */
fun RequestBuilder<Drawable>.loadImage(
    fragment: Fragment,
    placeholderUrl: String?,
    @DrawableRes fallbackRes: Int,
): RequestBuilder<Drawable> = thumbnail(Glide.with(fragment).load(placeholderUrl).error(fallbackRes))
    .error(fallbackRes)
