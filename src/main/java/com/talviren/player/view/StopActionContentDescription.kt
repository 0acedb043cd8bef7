package com.talviren.player.view

import android.content.Context

/**
 * Provides content description for stop action.
 */
internal class StopActionContentDescription(private val context: Context) : () -> String {
    /**
     * Looked up on every call, so it follows the context's current resources.
     */
    override fun invoke() = context.getString(R.string.pv_accessibility_player_stop_action)
}
