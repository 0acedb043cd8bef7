/*
 * Lets a list row react when drag selection starts and when it is cleared.
 */
package com.talviren.player.view.queue.listener;

public interface ItemTouchHelperViewHolder {
    void onItemClear();

    void onItemSelected();
}
