/*
 * Binds a date header row by looking up the date text view on each bind and filling it from the
 * header DTO.
 */
package com.talviren.radio.talviren.android.screen.newreleases.adapter.viewholder

import android.support.v7.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.newreleases.data.dto.NewReleaseHeaderScreenDto
import com.talviren.radio.talviren.android.utils.extension.setTextElseGone

class NewReleaseHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(dto: NewReleaseHeaderScreenDto) {
        // If the inflated layout lacks this view, the !! throws here instead of failing silently.
        itemView.findViewById<AppCompatTextView>(R.id.new_releases_header_date_textview)!!
            .setTextElseGone(dto.diffusionDate)
    }
}
