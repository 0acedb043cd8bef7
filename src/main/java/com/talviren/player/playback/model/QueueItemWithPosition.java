/*
 * Pairs a queue item with its index and first and last flags; the caller supplies all three, and
 * nothing here computes or checks them.
 */
package com.talviren.player.playback.model;

public class QueueItemWithPosition {

    public final QueueItem item;
    public final int index;
    public final boolean isFirstInQueue;
    public final boolean isLastInQueue;

    public QueueItemWithPosition(QueueItem item, int index, boolean isFirstInQueue, boolean isLastInQueue) {
        this.item = item;
        this.index = index;
        this.isFirstInQueue = isFirstInQueue;
        this.isLastInQueue = isLastInQueue;
    }
}
