/*
 * Holds the playing queue and the index of the current item, and is the single place that moves
 * that index. setCurrentQueue swaps in a new item list, tells the listener, then points the index
 * at the item matching a media browser id, while the skip and set methods move it afterwards.
 * Every public method takes the instance monitor and then lockQueue. Both are reentrant, so nested
 * calls such as setCurrentQueue into setCurrentItemFromMediaBrowserId into setCurrentQueueIndex
 * re-enter locks the thread already holds.
 */
package com.talviren.player.playback.data

import com.talviren.player.logger.LogHelper
import com.talviren.player.logger.Logger
import com.talviren.player.playback.model.queue.Queue
import com.talviren.player.playback.model.queue.QueueItem
import com.talviren.player.playback.model.queue.QueueItemWithPosition
import com.talviren.player.utils.QueueHelper

/**
 * Simple data provider for music tracks.
 */
class QueueCacheRepository(
    private val logger: Logger,
    private val queueCacheRepositoryListener: QueueCacheRepositoryListener
) {

    // Current index in the playingQueue
    private var currentIndex = 0

    /**
     * Guards both playingQueue and currentIndex, which must be read and changed together.
     */
    private val lockQueue = Object()
    private var playingQueue: List<QueueItem> = ArrayList()

    /**
     * An invalid index is logged and ignored, so currentIndex keeps its old value; the getters
     * check it against the current list before use.
     */
    private fun setCurrentQueueIndex(index: Int) {
        logger.d(TAG, "setCurrentQueueIndex: $index")
        synchronized(lockQueue) {
            if (QueueHelper.isValidIndex(index, playingQueue)) {
                currentIndex = index
            } else {
                logger.w(
                    TAG,
                    "Impossible to setCurrentQueueIndex: $index (playingQueue.size=${playingQueue.size})"
                )
            }
        }
    }

    @Synchronized
    fun getCurrentQueueItem(): QueueItem? {
        synchronized(lockQueue) {
            // Returns null for an empty queue, or when a new, shorter list has left the old index
            // out of range.
            if (!QueueHelper.isValidIndex(currentIndex, playingQueue)) {
                return null
            }
            return playingQueue[currentIndex]
        }
    }

    @Synchronized
    fun getCurrentQueueItemWithPosition(): QueueItemWithPosition? {
        synchronized(lockQueue) {
            if (!QueueHelper.isValidIndex(currentIndex, playingQueue)) {
                return null
            }
            // For a single-item queue, index 0 is flagged as both first and last.
            return QueueItemWithPosition(
                item = playingQueue[currentIndex],
                index = currentIndex,
                isFirstInQueue = currentIndex == 0,
                isLastInQueue = currentIndex == playingQueue.size - 1
            )
        }
    }

    @Synchronized
    fun setCurrentItemFromMediaBrowserId(mediaBrowserId: String?) {
        synchronized(lockQueue) {
            val queueIndex = QueueHelper.getMusicIndexOnQueue(playingQueue, mediaBrowserId, 0)
            setCurrentQueueIndex(queueIndex)
        }
    }

    @Synchronized
    fun setCurrentItemFromQueueId(queueId: Long) {
        synchronized(lockQueue) {
            val queueIndex = QueueHelper.getMusicIndexOnQueue(playingQueue, queueId, 0)
            setCurrentQueueIndex(queueIndex)
        }
    }

    @Synchronized
    fun setCurrentQueue(queue: Queue) {
        setCurrentQueue(queue, null)
    }

    @Synchronized
    fun skipQueuePosition(amount: Int): Boolean {
        var index = currentIndex
        synchronized(lockQueue) {
            index = if (playingQueue.isEmpty()) {
                0
            } else {
                val newIndex = currentIndex + amount
                // With 5 items, current 3 and amount 4 gives 7 % 5 = 2, while current 0 and amount
                // -1, or current 1 and amount -3, both land on index 4.
                if (newIndex < 0) {
                    // skip backwards before the first song will keep you on the last song
                    // loop style
                    playingQueue.size - 1
                } else {
                    newIndex % playingQueue.size
                }
            }
            // Of the indexes computed above, only an empty queue's 0 fails this check, so skipping
            // on an empty queue returns false and leaves currentIndex unchanged.
            if (!QueueHelper.isValidIndex(index, playingQueue)) {
                logger.w(
                    TAG,
                    "Cannot increment queue index by $amount. Current=$currentIndex queue length=${playingQueue.size}"
                )
                return false
            }
            currentIndex = index
            return true
        }
    }

    @Synchronized
    fun setCurrentQueue(queue: Queue, mediaBrowserId: String? = null) {
        synchronized(lockQueue) {
            // The list is replaced before the listener is called and before the index is set, so
            // the listener sees the new queue while currentIndex may still hold the old position.
            playingQueue = queue.items
            queueCacheRepositoryListener.onQueueUpdated(queue)
            setCurrentItemFromMediaBrowserId(mediaBrowserId)
        }
    }

    companion object {
        private val TAG = LogHelper.makeLogTag(QueueCacheRepository::class.java)
    }
}
