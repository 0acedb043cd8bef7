package com.talviren.radio.talviren.android.screen.explore.adapter.viewholder.header

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreHeaderScreenDto

/**
 * ViewHolder to display header section (title) for Explore home screen main content
 */
class ExploreHeaderViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The title comes from a string resource id, so the text follows the device locale; the lookup
     * runs on every bind.
     */
    fun bind(dto: ExploreHeaderScreenDto) {
        // display text
        itemView.findViewById<AppCompatTextView>(R.id.explore_header_title_textview)!!.setText(dto.titleResId)
    }
}
