package com.talviren.player.provider.action

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat

import com.talviren.player.action.PlayerActionData

/**
 * Implementation of this open class allows to use custom actions exposed by the player to broadcast data to the [PlaybackStateCompat].
 */

open class MediaCustomActionProvider {

    /**
     * Allows to expose custom actions to [MediaSessionCompat].
     *
     * @param data The data to be used by custom actions.
     *
     * @return a list of [android.support.v4.media.session.PlaybackStateCompat.CustomAction].
     */
    open fun getCustomActions(data: PlayerActionData): List<PlaybackStateCompat.CustomAction> {
        // By default no custom actions are exposed. An action returned here without an
        // onCustomAction override has no effect, because the default handler ignores every action.
        return emptyList()
    }

    /**
     * Called when a custom action has been sent to [android.support.v4.media.session.MediaControllerCompat.TransportControls.sendCustomAction].
     * Allows you to handle the custom action and perform any relevant action.
     *
     * @param action The name of the action which was executed on the session.
     * @param itemId The identifier of the item related to this action.
     * @param extras Optional extras specified by the controller.
     */
    open fun onCustomAction(action: String, itemId: String?, url: String?, extras: Bundle?) {}
}
