/*
 * Queue callbacks that name items by media id string; a move also reports the old and new
 * positions.
 */
package com.talviren.player.view.listener;

public interface OnQueueActionListener {
    void onHideQueueClick();

    void onQueueItemClick(String mediaId);

    void onQueueItemDelete(String mediaId);

    void onQueueItemMove(String mediaId, int fromPosition, int toPosition);
}
