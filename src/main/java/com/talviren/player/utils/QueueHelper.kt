package com.talviren.player.utils

import com.talviren.player.playback.model.queue.QueueItem

object QueueHelper {

    /**
     * Extract the music index on the queue.
     *
     * @param queue The data model containing information about whole queue
     * @param mediaBrowserId The id of the mediaItem on queue
     * @return The index where mediaBrowserId is found OR '-1' if not found
     */
    fun getMusicIndexOnQueue(queue: List<QueueItem>?, mediaBrowserId: String): Int {
        // With -1 as the default, "not found" and "empty queue" both give -1.
        return getMusicIndexOnQueue(queue, mediaBrowserId, -1)
    }

    /**
     * Extract the music index on the queue.
     *
     * @param queue The data model containing information about whole queue
     * @param mediaId The id of the mediaItem on queue
     * @param defaultIndex If not found return default index
     * @return The index where mediaID is found OR defaultIndex if not found ('-1' if the queue is empty)
     */
    fun getMusicIndexOnQueue(queue: List<QueueItem>?, mediaId: String?, defaultIndex: Int): Int {
        // A null or empty queue gives -1 even when a different defaultIndex is passed.
        if (queue == null || queue.isEmpty()) return -1
        // A null or empty mediaId skips the scan and returns defaultIndex.
        if (mediaId.isNullOrEmpty()) return defaultIndex

        for (i in queue.indices) {
            // First match wins: with duplicate mediaIds the lowest index is returned.
            if (mediaId == queue[i].item.description.mediaId) {
                return i
            }
        }

        return defaultIndex
    }

    /**
     * Extract the music index on the queue.
     *
     * @param queue The data model containing information about whole queue
     * @param queueId The id of the mediaItem on queue
     * @return The index where queueId is found OR '-1' if not found
     */
    fun getMusicIndexOnQueue(queue: List<QueueItem>?, queueId: Long): Int {
        return getMusicIndexOnQueue(queue, queueId, -1)
    }

    /**
     * Extract the music index on the queue.
     *
     * @param queue The data model containing information about whole queue
     * @param queueId The id of the mediaItem on queue
     * @param defaultIndex If not found return default index
     * @return The index where queueId is found OR defaultIndex if not found ('-1' if the queue is empty)
     */
    fun getMusicIndexOnQueue(queue: List<QueueItem>?, queueId: Long, defaultIndex: Int): Int {
        // As with mediaId, a null or empty queue overrides defaultIndex with -1.
        if (queue == null || queue.isEmpty()) return -1

        for (i in queue.indices) {
            // First match wins if queueIds repeat.
            if (queueId == queue[i].item.queueId) {
                return i
            }
        }

        return defaultIndex
    }

    /**
     * Get the queueItem on a specific index.
     *
     * @param queue The data model containing information about whole queue
     * @param index Wanted index of queueItem
     * @return queueItem on specific index OR null
     */
    fun getQueueItemAtIndex(queue: List<QueueItem>, index: Int): QueueItem? {
        if (!isValidIndex(index, queue)) {
            return null
        }
        return queue[index]
    }

    /**
     * A null list is invalid for every index; a list of size 3 accepts only 0, 1 and 2.
     */
    fun isValidIndex(index: Int, list: List<QueueItem>?): Boolean {
        return list != null && index >= 0 && index < list.size
    }

}
