/*
 * Stops playback, passing whether the current item is AOD.
 */
package com.talviren.player.playback

internal suspend fun PlayerManager.stop() {
    stopPlayback(isCurrentItemInQueueAod())
}
