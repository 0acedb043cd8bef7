/*
 * Binds one category show row: the title, the favourite icon, the artwork with a fallback
 * resource, and a separator that is hidden on the last item. Clicks reach the activity's listener
 * by two routes. A row click reads a NavigationShowDto that bind stored as a view tag. The
 * favourite icon gets a fresh listener on each bind that carries that item's fields. The row
 * listener is set once in init, so bind must run before any row click can find its tag.
 */
package com.talviren.radio.talviren.android.screen.categoryshows.adapter.viewholder

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.talviren.android.imageloader.ImageLoader
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.categoryshows.CategoryShowsActivity
import com.talviren.radio.talviren.android.screen.categoryshows.data.dto.CategoryShowScreenDto
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShowDto
import com.talviren.radio.talviren.android.utils.extension.setTextElseGone

class CategoryShowViewHolder constructor(
    private val imageLoader: ImageLoader,
    private val onActionClickListener: CategoryShowsActivity.OnActionListener,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    init {
        // This listener stays valid across rebinds because it reads the current item from the view
        // tag instead of a captured dto.
        itemView.setOnClickListener(OnItemClickListener(onActionClickListener))
    }

    fun bind(dto: CategoryShowScreenDto) {
        val dtoShowNavigation = NavigationShowDto(dto.id, dto.title, dto.artId, dto.artUri, dto.artFallbackResId,  dto.isFavourite, dto.refStation)
        val cardView = itemView.findViewById<CardView>(R.id.category_show_art_cardview)
        // Adds the art card to the navigation payload's shared elements for the screen transition.
        dtoShowNavigation.addSharedElement(cardView)

        // OnItemClickListener reads this tag on click, and each bind overwrites the previous
        // item's payload.
        itemView.setTag(R.id.tag_favourite_show_transitionshowdto, dtoShowNavigation)

        val titleTextView = itemView.findViewById<AppCompatTextView>(R.id.category_show_title_textview)
        titleTextView.setTextElseGone(dto.title)

        itemView.findViewById<AppCompatImageView>(R.id.category_show_favourite_imageview)
                .setImageResource(if (dto.isFavourite) R.drawable.ic_favourite_fill else R.drawable.ic_favourite_empty)

        val artImageView = itemView.findViewById<AppCompatImageView>(R.id.category_show_art_imageview)
        val artUri = dto.artUri
        // If the art URI fails to load, the item's fallback resource is shown instead.
        imageLoader.load(artUri)
                .error(dto.artFallbackResId)
                .into(artImageView)

        // The isLastItem flag hides the separator under the final row, so separators appear only
        // between rows.
        itemView.findViewById<View>(R.id.category_show_separator).visibility = if (dto.isLastItem) View.GONE else View.VISIBLE

        // favourite click listener
        itemView.findViewById<AppCompatImageView>(R.id.category_show_favourite_imageview).setOnClickListener(OnFavouriteClickListener(onActionClickListener, dto.id, dto.title, dto.theme, dto.artId, dto.refStation, dto.isFavourite))
    }

    /**
     * Captures the item's values at bind time, including the favourite state as it was when bound,
     * and hands them to the activity's favourite callback.
     */
    private class OnFavouriteClickListener constructor(private val onActionListener: CategoryShowsActivity.OnActionListener,
                                                       val id: String, val title: String, val theme: String?, val artId: String?, val refStation: RefStation?,
                                                       val isFavourite: Boolean) : View.OnClickListener {
        override fun onClick(view: View) {
            onActionListener.onShowItemFavouriteClick(id, title, theme, artId, refStation, isFavourite)
        }
    }

    private class OnItemClickListener constructor(private val onActionListener: CategoryShowsActivity.OnActionListener) : View.OnClickListener {
        override fun onClick(view: View) {
            // This reads the payload left by the latest bind, so the click opens the item
            // currently shown in this row.
            onActionListener.onShowItemClick(view.getTag(R.id.tag_favourite_show_transitionshowdto) as NavigationShowDto)
        }
    }
}
