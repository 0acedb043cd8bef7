/*
 * Binds one favourite-show row and reports clicks on it as navigation requests. bind builds a
 * NavigationShowDto and stores it as a tag on the row. The click listener, attached once in init,
 * reads that tag back when the row is clicked. A click therefore always carries the show bound
 * most recently, and bind must have run before the first click.
 */
package com.talviren.radio.talviren.android.screen.library.adapter.viewholder

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import com.talviren.android.imageloader.ImageLoader
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.library.LibraryFragment
import com.talviren.radio.talviren.android.screen.library.data.dto.LibraryShowScreenDto
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShowDto
import com.talviren.radio.talviren.android.utils.extension.setTextElseGone

class FavouriteShowViewHolder(
    private val imageLoader: ImageLoader,
    onItemClickListener: LibraryFragment.OnItemClickListener,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.setOnClickListener(
            OnItemClickListener(
                onItemClickListener
            )
        )
    }

    fun bind(dto: LibraryShowScreenDto) {
        // The arguments are positional and copied straight from the screen dto, except for the
        // literal true.
        val transitionShowDto = NavigationShowDto(
            dto.showId,
            dto.showTitle,
            dto.artId,
            dto.artUri,
            dto.artFallbackResId,
            true,
            dto.refStation
        ).apply {
            // The art card is registered on the dto as a shared element, so it travels with the
            // navigation request.
            addSharedElement(itemView.findViewById<CardView>(R.id.favourite_show_art_cardview))
        }
        // The row's tag is what links bind to the listener. Rebinding a recycled row overwrites
        // it.
        itemView.setTag(
            R.id.tag_favourite_show_transitionshowdto,
            transitionShowDto
        )

        itemView.findViewById<AppCompatTextView>(R.id.favourite_show_title_textview).setTextElseGone(dto.showTitle)
        itemView.findViewById<AppCompatTextView>(R.id.favourite_show_theme_textview).setTextElseGone(dto.showTheme)
        // The same artFallbackResId given to NavigationShowDto is passed to error() in the load
        // chain.
        imageLoader.load(dto.artUri).error(dto.artFallbackResId).into(itemView.findViewById<AppCompatImageView>(R.id.favourite_show_art_imageview))

        // Both branches assign a visibility, because a recycled row may still hold the previous
        // item's state. Only the last item has no separator below it.
        itemView.findViewById<View>(R.id.favourite_show_separatorview).visibility =
                if (dto.isLastItem) View.GONE else View.VISIBLE
    }

    /**
     * This is a private nested type that shares the fragment interface's simple name. It holds
     * nothing but the callback.
     */
    private class OnItemClickListener(
        private val onItemClickListener: LibraryFragment.OnItemClickListener
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            onItemClickListener.onFavouriteShowClick(view.getTag(R.id.tag_favourite_show_transitionshowdto) as NavigationShowDto)
        }
    }
}
