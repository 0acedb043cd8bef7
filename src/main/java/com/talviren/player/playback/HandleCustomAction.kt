/*
 * Routes a custom action from the session. An action that onAction handles as a standard action
 * stops there. Otherwise the extras are validated and the action goes to the media provider, along
 * with the media and media-browser ids read from them.
 */
package com.talviren.player.playback

import android.os.Bundle

internal suspend fun PlayerManager.handleCustomAction(action: String?, extras: Bundle?) {
    action?.let {
        if(onAction(it, extras)){
            logger.d(PlayerManager.TAG, "Action is intercept by PlaybackManager as a standard action $it")
            return
        }
        when {
            // This is checked first so that the contains checks below never run on a null bundle.
            extras == null -> {
                logger.d(PlayerManager.TAG, "Error on custom action, extras is null $it")
                return
            }
            !extras.containsCustomAction() -> {
                logger.d(PlayerManager.TAG, "Error on custom action, mediaId not found in extras $it")
                return
            }
            !extras.containsCustomActionMediaBrowserId() -> {
                logger.d(PlayerManager.TAG, "Error on custom action, mediaBrowserId not found in extras $it")
                return
            }
            else -> {
                mediaProvider.onCustomAction(
                    it,
                    extras.getString("playback.custom.action.extra.media.id"),
                    extras.getString("playback.custom.action.extra.media.browser.id"),
                    extras
                )
            }
        }
    } ?: run {
        // Reached only when the action is null, and nothing is forwarded.
        logger.d(
            PlayerManager.TAG,
            "Action is null and intercept by PlaybackManager as a standard action",
        )
    }
}
