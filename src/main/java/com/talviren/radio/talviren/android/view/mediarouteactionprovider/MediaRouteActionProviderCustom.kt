/*
 * Replaces the cast button's remote indicator with a copy tinted by the color resource given at
 * construction. Both onCreateMediaRouteButton and getMediaRouteButton pass their button through
 * colorCastIcon. colorCastIcon resolves the indicator drawable from the MediaRouter theme's button
 * style, tints it, and gives it the button's current drawable state before installing it.
 */
package com.talviren.radio.talviren.android.view.mediarouteactionprovider

import android.content.Context
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.mediarouter.app.MediaRouteButton
import android.support.v7.mediarouter.R
import android.support.v7.view.ContextThemeWrapper

abstract class MediaRouteActionProviderCustom(context: Context, @ColorRes private val castIconColor: Int) : MediaRouteActionProvider(context) {

    override fun onCreateMediaRouteButton(): MediaRouteButton {
        val mediaRouteButton = super.onCreateMediaRouteButton()
        return mediaRouteButton.apply { colorCastIcon(mediaRouteButton) }
    }

    override fun getMediaRouteButton(): MediaRouteButton? {
        val mediaRouteButton = super.getMediaRouteButton()
        // This re-tints on every call, so each lookup installs a newly resolved drawable. A null
        // button is returned as null without styling.
        return mediaRouteButton?.apply { colorCastIcon(mediaRouteButton) }
    }

    private fun colorCastIcon(button: MediaRouteButton?) {
        button?.let {
            // Wrapping the provider's context in the app's MediaRouter theme lets the button-style
            // attribute resolve against that theme.
            val themedContext = ContextThemeWrapper(context, com.talviren.radio.talviren.android.R.style.Theme_MediaRouter)
            with(themedContext.obtainStyledAttributes(null, R.styleable.MediaRouteButton, com.talviren.radio.talviren.android.R.attr.mediaRouteButtonStyle, 0)) {
                // index of the remote indicator drawable in the MediaRouteButton styleable
                val remoteIndicatorDrawable = getDrawable(2)!!
                // The typed array is released once the drawable has been taken out of it.
                recycle()
                DrawableCompat.setTint(remoteIndicatorDrawable, ContextCompat.getColor(context, castIconColor))
                // The drawable takes the button's current drawable state so it matches how the
                // button looks right now.
                remoteIndicatorDrawable.state = button.drawableState
                button.setRemoteIndicatorDrawable(remoteIndicatorDrawable)
            }
        }
    }
}
