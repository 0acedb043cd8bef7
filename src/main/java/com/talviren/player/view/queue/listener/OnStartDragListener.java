/*
 * Single callback asking the listener to begin dragging the given RecyclerView row.
 */
package com.talviren.player.view.queue.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void startDrag(RecyclerView.ViewHolder viewHolder);
}
