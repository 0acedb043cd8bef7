/*
 * Null-tolerant TextView helpers: each returns at once on a null receiver, so callers can pass
 * optional views. The text setters show the view only when there is content. Otherwise they hide
 * it as GONE, which frees its layout space, or as INVISIBLE, which keeps the space. When hiding,
 * the previous text is left in place.
 */
package com.talviren.player.view.extension

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.RestrictTo
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun TextView?.setAppearance(@StyleRes resId: Int) {
    this?.let { TextViewCompat.setTextAppearance(it, resId) }
}

internal fun TextView?.setTextElseGone(text: CharSequence?) {
    if (this == null) return
    // Example: "" gives GONE with the old text kept, while "Hi" sets the text and gives VISIBLE.
    visibility = when {
        text == null -> GONE
        text.isNotEmpty() -> {
            setText(text)
            VISIBLE
        }

        else -> GONE
    }
}

internal fun TextView?.setTextElseInvisible(text: CharSequence?) {
    if (this == null) return
    visibility = when {
        text == null -> INVISIBLE
        text.isNotEmpty() -> {
            setText(text)
            VISIBLE
        }

        else -> INVISIBLE
    }
}

internal fun TextView?.setTextElseGone(@StringRes stringResId: Int?) {
    if (this == null) return
    // A resource id of 0 is treated like null, since 0 is never a valid resource id.
    visibility = when (stringResId) {
        null -> GONE
        0 -> GONE
        else -> {
            setText(stringResId)
            VISIBLE
        }
    }
}

internal fun TextView?.setTextElseInvisible(@StringRes stringResId: Int?) {
    if (this == null) return
    visibility = when (stringResId) {
        null -> INVISIBLE
        0 -> INVISIBLE
        else -> {
            setText(stringResId)
            VISIBLE
        }
    }
}

/**
 * Recolours each compound drawable (left, top, right, bottom) to the resolved colour with SRC_IN,
 * which keeps the drawable's shape and replaces its colour. Empty slots are skipped.
 */
internal fun TextView?.setTextViewDrawableColor(@ColorRes colorResId: Int) {
    this?.let {
        it.compoundDrawables.forEach { drawable ->
            drawable?.colorFilter =
                PorterDuffColorFilter(
                    ContextCompat.getColor(it.context, colorResId),
                    PorterDuff.Mode.SRC_IN,
                )
        }
    }
}
