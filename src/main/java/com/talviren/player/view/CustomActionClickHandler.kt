/*
 * Forwards a custom action click to the expanded player view's action listener, passing the
 * action's own extras combined with this handler's extras through join. If no listener is set, the
 * click is dropped.
 */
package com.talviren.player.view

import android.os.Bundle
import com.talviren.player.view.binder.model.OptionalAction
import com.talviren.player.view.extension.BundleExtensionKt.join
import com.talviren.player.view.listener.OnExpandedActionListener

/**
 * Relays click event to [OnExpandedActionListener.onCustomActionClick],
 * joining the action extras with the given ones.
 */
internal class CustomActionClickHandler(
    private val expandedPlayerView: ExpandedPlayerView,
    private val extras: Bundle
) : (OptionalAction.Custom) -> Unit {
    /**
     * Reads actionListener on every click, so a listener set after this handler was created still
     * receives clicks.
     */
    override fun invoke(customAction: OptionalAction.Custom) {
        expandedPlayerView.actionListener?.onCustomActionClick(
            customAction.action,
            join(customAction.extras, extras)
        )
    }
}
