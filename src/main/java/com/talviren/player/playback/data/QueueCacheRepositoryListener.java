/*
 * Single-method listener that receives an updated Queue from the queue cache.
 */
package com.talviren.player.playback.data;

import com.talviren.player.playback.model.queue.Queue;

public interface QueueCacheRepositoryListener {
    void onQueueUpdated(Queue queue);
}
