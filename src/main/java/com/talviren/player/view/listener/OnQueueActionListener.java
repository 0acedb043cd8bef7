package com.talviren.player.view.listener;

/**
 * Queue callbacks carry no Bundle, unlike the player controls.
 */
public interface OnQueueActionListener {
    void onHideQueueClick();

    void onQueueItemClick(String str);

    void onQueueItemDelete(String str);

    void onQueueItemMove(String str, int i, int i2);
}
