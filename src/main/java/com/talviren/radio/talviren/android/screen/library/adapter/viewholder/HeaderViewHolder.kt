/*
 * Shows a section header in the library list by copying the dto's title into the header text view.
 * It may be rebound many times as the holder is recycled.
 */
package com.talviren.radio.talviren.android.screen.library.adapter.viewholder

import android.support.v7.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.library.data.dto.LibraryHeaderDto

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(dto: LibraryHeaderDto) {
        itemView.findViewById<AppCompatTextView>(R.id.favourite_show_header_title_textview)!!.text = dto.title
    }
}
