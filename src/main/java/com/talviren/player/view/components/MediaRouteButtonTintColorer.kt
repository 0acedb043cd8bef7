/*
 * Reads the cast button's remote-indicator drawable once from the MediaRouter theme. setTintColor
 * then tints that drawable, copies the button's drawable state onto it and installs it on the
 * button. If the theme supplies no drawable, setTintColor does nothing.
 */
package com.talviren.player.view.components

import android.graphics.drawable.Drawable
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.graphics.drawable.DrawableCompat
import androidx.mediarouter.R
import androidx.mediarouter.app.MediaRouteButton

/**
 * This class helps to override the tint of MediaRouteButton cast indicator.
 */
class MediaRouteButtonTintColorer(private val mediaRouteButton: MediaRouteButton) {
    private var drawable: Drawable? = null

    init {
        val wrapper = ContextThemeWrapper(mediaRouteButton.context, R.style.Theme_MediaRouter)
        val array = wrapper.obtainStyledAttributes(null, R.styleable.MediaRouteButton, R.attr.mediaRouteButtonStyle, 0)
        drawable = array.getDrawable(R.styleable.MediaRouteButton_externalRouteEnabledDrawable)
        array.recycle()
    }

    fun setTintColor(tintColor: Int) {
        val drawable = drawable ?: return
        DrawableCompat.setTint(drawable, tintColor)
        // Copying the button's drawable state makes the tinted drawable show the image for the
        // button's current state right away.
        drawable.state = mediaRouteButton.drawableState
        mediaRouteButton.setRemoteIndicatorDrawable(drawable)
    }
}
