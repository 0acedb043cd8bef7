/*
 * Suspending extension that passes a remote status and idle reason to updatePlaybackState.
 */
package com.talviren.player.playback.device.cast

internal suspend fun CastPlayer.applyRemotePlaybackState(
    status: Int,
    idleReason: Int,
) {
    updatePlaybackState(status, idleReason)
}
