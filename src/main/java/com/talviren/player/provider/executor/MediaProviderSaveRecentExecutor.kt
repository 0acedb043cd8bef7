/*
 * Runs recent-saving tasks strictly one after another on one worker thread, holding pending
 * submissions in an unbounded FIFO queue.
 */
package com.talviren.player.provider.executor

import com.talviren.player.utils.CustomThreadFactory
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * A single thread dedicated to execute the action of saving items into recents.
 */
internal class MediaProviderSaveRecentExecutor : ThreadPoolExecutor(
    1,
    1,
    KEEP_ALIVE_TIME_MS,
    TimeUnit.MILLISECONDS,
    LinkedBlockingQueue(),
    CustomThreadFactory(5, MEDIA_PROVIDER_SAVE_RECENT_THREAD_NAME)
) {
    companion object {
        private const val MEDIA_PROVIDER_SAVE_RECENT_THREAD_NAME = "MediaProviderSaveRecentExecutor"
        /**
         * Core and maximum pool sizes are both 1, so these 5000 ms only matter if core thread
         * timeout gets enabled.
         */
        private const val KEEP_ALIVE_TIME_MS: Long = 5000
    }
}
