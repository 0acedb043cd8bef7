/*
 * Suspendable task that hands the persist result and media browser id to the manager's
 * onRfMediaPersisted.
 */
package com.talviren.player.playback

internal class MediaProviderPersistTask(
    private val manager: PlayerManager,
    private val success: Boolean,
    private val mediaBrowserId: String
) {
    suspend fun run() {
        manager.onRfMediaPersisted(success, mediaBrowserId)
    }
}
