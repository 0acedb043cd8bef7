/*
 * Holds the explore list's progress row; binding only sets the row's bottom margin to the caller's
 * value through its margin layout params.
 */
package com.talviren.radio.talviren.android.screen.explore.adapter.viewholder.progress

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

class ExploreProgressViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    fun bind(
        bottomMargin: Int,
    ) {
        (itemView.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.bottomMargin = bottomMargin
            itemView.layoutParams = it
        }
    }
}
