package com.talviren.radio.talviren.android.screen.explore.adapter.viewholder.empty

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

/**
 * ViewHolder to display empty item in Explore home screen main content
 */
class ExploreEmptyViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Only the bottom margin varies per position, so spacing after the last item can differ.
     */
    fun bind(bottomMargin: Int) {
        // Requires MarginLayoutParams from the parent; setting layoutParams again requests layout.
        itemView.layoutParams = (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.bottomMargin = bottomMargin
        }
    }
}
