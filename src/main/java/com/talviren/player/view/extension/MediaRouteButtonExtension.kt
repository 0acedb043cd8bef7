/*
 * Tints a MediaRouteButton's remote indicator by loading the MediaRouter theme's
 * externalRouteEnabledDrawable, tinting it and installing it on the button.
 */
package com.talviren.player.view.extension

import androidx.annotation.ColorInt
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.graphics.drawable.DrawableCompat
import androidx.mediarouter.R
import androidx.mediarouter.app.MediaRouteButton

fun MediaRouteButton?.setTintColor(@ColorInt color: Int) {
    if (this == null) return

    // Wrapping the context in the MediaRouter theme lets the button style attribute resolve even
    // when the app theme does not define it.
    val wrapper = ContextThemeWrapper(context, R.style.Theme_MediaRouter)
    val typedArray = wrapper.obtainStyledAttributes(
        null,
        R.styleable.MediaRouteButton,
        R.attr.mediaRouteButtonStyle,
        0
    )
    // Without a drawable the button is left unchanged.
    val drawable = typedArray.getDrawable(R.styleable.MediaRouteButton_externalRouteEnabledDrawable) ?: return
    typedArray.recycle()

    DrawableCompat.setTint(drawable, color)
    // Copying the button's current state makes the new drawable show the matching pressed or
    // enabled look right away.
    drawable.state = drawableState
    this.setRemoteIndicatorDrawable(drawable)
}
