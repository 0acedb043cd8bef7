/*
 * Session pause requests go straight to pausePlayback with no further checks.
 */
package com.talviren.player.playback

internal suspend fun PlayerManager.pauseFromSession() {
    pausePlayback()
}
