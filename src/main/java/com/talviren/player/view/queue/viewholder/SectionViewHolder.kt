/*
 * Renders a queue section header with a title and a subtitle. The text appearances are applied
 * once at construction, since the holder is reused, and bind only sets the two texts.
 */
package com.talviren.player.view.queue.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talviren.player.view.R
import com.talviren.player.view.binder.model.QueueAppearanceDto
import com.talviren.player.view.binder.model.QueueDto
import com.talviren.player.view.extension.setAppearance
import com.talviren.player.view.extension.setTextElseGone

class SectionViewHolder(
    queueAppearance: QueueAppearanceDto,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val titleTextView: TextView =
        itemView.findViewById<TextView>(R.id.queue_item_section_title_textview)!!

    private val subTitleTextView: TextView =
        itemView.findViewById<TextView>(R.id.queue_item_section_subtitle_textview)!!

    init {
        titleTextView.setAppearance(queueAppearance.queueSectionTitleTextAppearanceRes)
        subTitleTextView.setAppearance(queueAppearance.queueSectionSubTitleTextAppearanceRes)
    }

    /**
     * Each text goes through setTextElseGone, so a header may show just one line.
     */
    fun bind(dto: QueueDto.ItemDto.Section) {
        titleTextView.setTextElseGone(dto.title)
        subTitleTextView.setTextElseGone(dto.subTitle)
    }
}
