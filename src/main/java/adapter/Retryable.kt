/*
 * Turns the paged list of letter headers and shows into rows. The view type is the item's type
 * ordinal, or the placeholder ordinal while a page is not loaded, and only the header ordinal gets
 * the header layout. Binding casts the holder by the item's class, so the view type and the item's
 * class must agree at each position. The diff callback keys shows by id and every other item by
 * equality.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.alphabeticalshows.tab.AlphabeticalShowsTabFragment
import com.talviren.radio.talviren.android.screen.alphabeticalshows.tab.model.AlphabeticalShowsTabUiModel

/**
 * The paged alphabetical shows list: a letter row before each group of show rows. A show row opens
 * the show through [navigationHandler]; [retry] reloads a failed page.
 */
class Retryable(
    private val navigationHandler: AlphabeticalShowsTabFragment.ShowNavigationHandler,
) : PagingDataAdapter<AlphabeticalShowsTabUiModel, RecyclerView.ViewHolder>(DiffCallback) {

    // A row not loaded yet (a placeholder) has no item.
    override fun getItemViewType(position: Int): Int =
        (getItem(position)?.type ?: AlphabeticalShowsTabUiModel.Type.PLACEHOLDER).ordinal

    /**
     * Every view type except the header, the placeholder one included, gets the show layout and a
     * holder that shares the adapter's navigation handler.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == AlphabeticalShowsTabUiModel.Type.HEADER.ordinal) {
            HeaderViewHolder(inflater.inflate(R.layout.item_alphabetical_shows_header, parent, false))
        } else {
            ShowViewHolder(inflater.inflate(R.layout.item_alphabetical_shows_show, parent, false), navigationHandler)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item is a row not loaded yet and binds nothing. The cast in each branch relies on
        // getItemViewType having picked the matching holder for this position.
        when (val item = getItem(position)) {
            is AlphabeticalShowsTabUiModel.Header -> (holder as HeaderViewHolder).bind(item)
            is AlphabeticalShowsTabUiModel.Show -> (holder as ShowViewHolder).bind(item)
            null -> Unit
        }
    }

    private class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The double bang throws when the holder is created if the header layout lacks this id.
         */
        private val letterTextView: TextView = itemView.findViewById(R.id.alphabetical_shows_header_letter_textview)!!

        fun bind(header: AlphabeticalShowsTabUiModel.Header) {
            letterTextView.text = header.letter
        }
    }

    private class ShowViewHolder(
        itemView: View,
        private val navigationHandler: AlphabeticalShowsTabFragment.ShowNavigationHandler,
    ) : RecyclerView.ViewHolder(itemView) {
        private val titleTextView: TextView = itemView.findViewById(R.id.alphabetical_shows_show_title_textview)!!
        private val favoriteImageView: ImageView = itemView.findViewById(R.id.alphabetical_shows_show_favorite_imageview)!!

        fun bind(show: AlphabeticalShowsTabUiModel.Show) {
            titleTextView.text = show.title
            favoriteImageView.setImageResource(show.favoriteIconResId)
            favoriteImageView.contentDescription = show.favoriteIconContentDescription
            // The listener is set anew on every bind, so a recycled row opens the show it now
            // displays, not the one it held before.
            itemView.setOnClickListener { navigationHandler.onShowClicked(show) }
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<AlphabeticalShowsTabUiModel>() {
        override fun areItemsTheSame(oldItem: AlphabeticalShowsTabUiModel, newItem: AlphabeticalShowsTabUiModel): Boolean =
            when {
                // Shows match by id, so a show whose favourite icon changes keeps its row and is
                // only rebound. Headers match only when they are fully equal.
                oldItem is AlphabeticalShowsTabUiModel.Show && newItem is AlphabeticalShowsTabUiModel.Show -> oldItem.id == newItem.id
                else -> oldItem == newItem
            }

        override fun areContentsTheSame(oldItem: AlphabeticalShowsTabUiModel, newItem: AlphabeticalShowsTabUiModel): Boolean =
            oldItem == newItem
    }
}
