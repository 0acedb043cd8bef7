/*
 * Waits delayBeforeEnd milliseconds, then calls the manager's completion handler; cancelling
 * during the wait skips that call.
 */
package com.talviren.player.playback

import kotlinx.coroutines.delay

internal class CompletionDelayTask(
    private val delayBeforeEnd: Long,
    private val manager: PlayerManager,
) {
    suspend fun run() {
        delay(delayBeforeEnd)
        manager.onCompletion()
    }
}
