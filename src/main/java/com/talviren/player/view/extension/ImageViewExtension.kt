/*
 * Helpers that switch nullable ImageViews between visible-enabled, visible-disabled, invisible and
 * gone, and tint their current drawable. bindWithCustomAction combines them to show a custom
 * action's icon, tint and click handling. Every helper returns without effect on a null receiver.
 */
package com.talviren.player.view.extension

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

import com.talviren.player.view.R
import com.talviren.player.view.binder.model.OptionalAction

fun ImageView?.bindWithCustomAction(
    customAction: OptionalAction.Custom,
    tintColorSecondary: Int,
    tintColorPrimary: Int,
    onClickListener: (OptionalAction.Custom) -> Unit
) {
    this ?: return
    contentDescription = customAction.label

    // An icon id in the extras replaces iconResId; when extras exist but lack the key, getInt
    // falls back to iconResId.
    customAction.extras?.let { extras ->
        setImageResource(
            extras.getInt(
                "com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_PLAYER_ICON_RES_ID",
                customAction.iconResId
            )
        )
    } ?: run {
        setImageResource(customAction.iconResId)
    }

    // The tint is applied after setImageResource because setTintColor tints the current drawable;
    // in the other order it would tint the previous image.
    makeOptionAvailable(getTintColor(customAction, tintColorSecondary, tintColorPrimary))
    setCustomActionTag(customAction)

    // A click is forwarded only while getCustomActionTag returns non-null, and the callback
    // receives the action captured at bind time rather than the tag.
    setOnClickListener {
        it.getCustomActionTag()?.let {
            onClickListener.invoke(customAction)
        }
    }
}

private fun getTintColor(custom: OptionalAction.Custom, tintColorSecondary: Int, tintColorPrimary: Int): Int {
    return if (custom.isIconTintSecondary) {
        tintColorSecondary
    } else {
        tintColorPrimary
    }
}

internal fun ImageView?.makeOptionAvailable(@ColorInt color: Int? = null) {
    this ?: return
    visibility = View.VISIBLE
    isEnabled = true
    setBackgroundResource(R.drawable.pv_foreground_borderless_button)
    setTintColor(color)
}

internal fun ImageView?.makeOptionDisable(@ColorInt color: Int? = null) {
    this ?: return
    visibility = View.VISIBLE
    isEnabled = false
    // Resource id 0 removes the borderless button background that makeOptionAvailable sets.
    setBackgroundResource(0)
    setTintColor(color)
}

internal fun ImageView?.makeOptionGone() {
    this?.visibility = View.GONE
}

internal fun ImageView?.makeOptionInvisible() {
    this?.visibility = View.INVISIBLE
}

/**
 * Sets the view's background, not its image, to the given Drawable, and hides the view when it is
 * null.
 */
internal fun ImageView?.setDrawableElseGone(drawableResId: Drawable?) {
    this ?: return
    background = drawableResId
    visibility = if (drawableResId != null) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

/**
 * Does nothing when the color is null or the view has no drawable, and tints the drawable object
 * in place.
 */
internal fun ImageView?.setTintColor(@ColorInt color: Int? = null) {
    color?.let {
        this?.drawable?.let { drawable ->
            DrawableCompat.setTint(drawable, it)
        }
    }
}

internal fun ImageView?.updateTintAction(@ColorInt enableColor: Int, @ColorInt disableColor: Int) {
    this ?: return
    // The choice uses isClickable, not isEnabled, so makeOptionDisable, which only clears
    // isEnabled, does not change which color is picked here.
    setTintColor(if (!isClickable) disableColor else enableColor)
}
