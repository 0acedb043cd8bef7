/*
 * Binds a library entry row, showing a title, an optional count and an icon. Taps are reported to
 * the fragment as a LibraryAccessType. bind stores the type as a view tag, and the listener
 * attached once in init reads it back on click. Because of this, the click always reports the type
 * from the latest bind.
 */
package com.talviren.radio.talviren.android.screen.library.adapter.viewholder

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.library.LibraryFragment
import com.talviren.radio.talviren.android.screen.library.data.dto.LibraryAccessDto
import com.talviren.radio.talviren.android.screen.library.data.dto.LibraryAccessType

class LibraryAccessViewHolder(
        onItemClickListener: LibraryFragment.OnItemClickListener,
        itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The context is captured once from the row view and used to resolve the title resource on
     * every bind.
     */
    private val context: Context = itemView.context

    init {
        itemView.setOnClickListener(OnItemClickListener(onItemClickListener))
    }

    fun bind(dto: LibraryAccessDto) {
        itemView.setTag(R.id.tag_library_access_type, dto.type)

        // dto.title is a string resource id, not text.
        itemView.findViewById<AppCompatTextView>(R.id.library_access_title_textview).text = context.getString(dto.title)

        // A null count hides the count view. Otherwise the number is shown as text, so 12 becomes
        // "12". Visibility is set in both branches because a recycled row may carry the previous
        // state.
        if (dto.count == null) {
            itemView.findViewById<AppCompatTextView>(R.id.library_access_count_textview).visibility = View.GONE
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.library_access_count_textview).text = dto.count.toString()
            itemView.findViewById<AppCompatTextView>(R.id.library_access_count_textview).visibility = View.VISIBLE
        }

        itemView.findViewById<AppCompatImageView>(R.id.library_access_icon_imageview).setImageResource(dto.iconResId)
    }

    private class OnItemClickListener(
            private val onItemClickListener: LibraryFragment.OnItemClickListener
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            // The cast depends on bind having stored a LibraryAccessType under this tag key.
            onItemClickListener.onLibraryAccessClick(view.getTag(R.id.tag_library_access_type) as LibraryAccessType)
        }
    }
}
