/*
 * Builds a PlayerConnector on each invoke from the view's application context, the service class
 * AutoBinder parses from the attributes, the binder's log flag, and its context, which must be an
 * AppCompatActivity or the cast throws.
 */
package com.talviren.player.view.autobinder

import android.content.res.TypedArray
import androidx.appcompat.app.AppCompatActivity
import com.talviren.player.PlayerConnector
import com.talviren.player.view.PlayerView

internal class PlayerConnectorInitializer(
    private val playerView: PlayerView,
    private val binder: AutoBinder,
    private val attributes: TypedArray
) : () -> PlayerConnector {
    override fun invoke(): PlayerConnector = PlayerConnector(
        playerView.context.applicationContext,
        binder.parsePlayerServiceClass(playerView.context.applicationContext, attributes),
        binder.logEnable,
        binder.requireContext() as AppCompatActivity
    )
}
