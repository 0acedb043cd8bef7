package com.talviren.player.playback

import com.talviren.player.logger.LogHelper
import com.talviren.player.logger.Logger
import com.talviren.player.playback.model.queue.Queue
import com.talviren.player.playback.model.queue.QueueItem
import com.talviren.player.playback.model.queue.QueueItemWithPosition
import com.talviren.player.utils.QueueHelper

/**
 * Handles the playing queue and the current position in it.
 */
class QueueManager(
    private val logger: Logger,
    private val callback: Callback
) {

    private var playingQueue: List<QueueItem> = ArrayList()
    private var currentIndex: Int = 0

    private val lockQueue = Any()

    interface Callback {
        fun onQueueUpdated(newQueue: Queue)
    }

    /**
     * Returns null when currentIndex is outside the queue, for example while the queue is empty.
     */
    val currentQueueItem: QueueItem?
        @Synchronized get() {
            synchronized(lockQueue) {
                return if (!QueueHelper.isValidIndex(
                        currentIndex,
                        playingQueue
                    )
                ) null else playingQueue[currentIndex]
            }
        }

    /**
     * First and last flags come from the index, so a single-item queue reports both as true.
     */
    val currentQueueItemWithPosition: QueueItemWithPosition?
        @Synchronized get() {
            synchronized(lockQueue) {
                if (QueueHelper.isValidIndex(currentIndex, playingQueue)) {
                    val queueItem = playingQueue[currentIndex]
                    return QueueItemWithPosition(
                        queueItem,
                        currentIndex,
                        currentIndex == 0,
                        currentIndex == playingQueue.size - 1)
                }
                return null
            }
        }

    @Synchronized
    fun setCurrentItemFromMediaBrowserId(mediaBrowserId: String?) {
        synchronized(lockQueue) {
            // The search starts at 0; an id that is not found gives an index that
            // setCurrentQueueIndex rejects, so the previous index stays.
            val index = QueueHelper.getMusicIndexOnQueue(playingQueue, mediaBrowserId, 0)
            setCurrentQueueIndex(index)
        }
    }

    @Synchronized
    fun setCurrentItemFromQueueId(queueId: Long) {
        synchronized(lockQueue) {
            val index = QueueHelper.getMusicIndexOnQueue(
                playingQueue,
                queueId, 0
            )
            setCurrentQueueIndex(index)
        }
    }

    @Synchronized
    fun setCurrentQueue(queue: Queue) {
        setCurrentQueue(queue, null)
    }

    @Synchronized
    fun setCurrentQueue(queue: Queue, initialMediaBrowserId: String?) {
        synchronized(lockQueue) {
            // The new items are installed before the callback so listeners reading this manager
            // see the updated queue.
            playingQueue = queue.items
            callback.onQueueUpdated(queue)
            // A null id leaves currentIndex unchanged whenever the lookup yields an invalid index,
            // even if it points past the new queue.
            setCurrentItemFromMediaBrowserId(initialMediaBrowserId)
        }
    }

    /**
     * Moving backwards past the start jumps to the last item rather than wrapping by the
     * remainder: index 1 with amount -3 in a 5-item queue gives 4.
     */
    @Synchronized
    fun skipQueuePosition(amount: Int): Boolean {
        synchronized(lockQueue) {
            var index = currentIndex + amount
            if (playingQueue.isEmpty()) {
                // Empty queue
                index = 0
            } else {
                if (index < 0) {
                    // Skipping backwards before the start of the list? Go to the last item.
                    index = playingQueue.size - 1
                } else {
                    if (index >= playingQueue.size) {
                        // Moving forwards wraps: index 3 plus amount 4 in a 5-item queue gives 7 %
                        // 5 = 2.
                        index %= playingQueue.size
                    }
                }
            }
            // Only an empty queue reaches this, since index 0 is not valid for it, and false
            // leaves currentIndex unchanged.
            if (!QueueHelper.isValidIndex(index, playingQueue)) {
                logger.w(TAG,"Cannot increment queue index by " + amount +
                        ". Current=" + currentIndex + " queue length="
                        + playingQueue.size)
                return false
            }
            currentIndex = index
        }
        return true
    }

    /**
     * Invalid indexes are logged and ignored, so the current position never points outside the
     * queue through this path.
     */
    private fun setCurrentQueueIndex(index: Int) {
        logger.d(TAG,"setCurrentQueueIndex: $index")

        synchronized(lockQueue) {
            if (QueueHelper.isValidIndex(index, playingQueue)) {
                currentIndex = index
            } else {
                logger.w(TAG,"Impossible to setCurrentQueueIndex: $index (playingQueue.size=${playingQueue.size})")
            }
        }
    }

    companion object {
        private val TAG = LogHelper.makeLogTag(QueueManager::class.java)
    }
}
