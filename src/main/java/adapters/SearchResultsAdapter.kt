/*
 * Builds each search row by type. Separators and the more-shows line are made in code, the other
 * types inflate their own layouts, and all of them use one anonymous holder class. Binding finds
 * each child view by id at every bind instead of caching it, and sets every listener afresh so it
 * captures the current item. Show and diffusion rows each carry two click targets, the whole row
 * and one inner button, which reach different callbacks.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.search.SearchFragment
import com.talviren.radio.talviren.android.screen.search.model.SearchItemUiModel
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShow
import extensions.withFallback

/**
 * The search screen's rows. A show opens its page, its favourite button toggles it; a diffusion
 * opens its sheet, its play button plays it; a recent search fills the field; "more shows" lists
 * every show found.
 */
class SearchResultsAdapter(
    private val callbacks: SearchFragment.WeakSearchCallbacks,
) : ListAdapter<SearchItemUiModel, RecyclerView.ViewHolder>(ItemDiff) {

    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is the type's ordinal, so the entry at that index gives the type back.
        val view = when (SearchItemUiModel.Type.entries[viewType]) {
            SearchItemUiModel.Type.SEPARATOR -> View(parent.context).apply {
                // A one-pixel, full-width line coloured from the alt grey 200 resource; nothing
                // about it is bound later.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                setBackgroundColor(ContextCompat.getColor(parent.context, R.color.color_alt_grey_200))
            }
            SearchItemUiModel.Type.HEADER -> inflater.inflate(R.layout.item_view_search_header, parent, false)
            SearchItemUiModel.Type.SHOW -> inflater.inflate(R.layout.item_view_search_show, parent, false)
            SearchItemUiModel.Type.DIFFUSION -> inflater.inflate(R.layout.item_view_search_diffusion, parent, false)
            SearchItemUiModel.Type.RECENT -> inflater.inflate(R.layout.item_view_search_recent, parent, false)
            // Its text is set here once, so binding only adds the click listener.
            SearchItemUiModel.Type.MORE_SHOWS -> TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setText(R.string.search_more_shows)
            }
        }
        // One anonymous holder fits every type because binding looks children up through find
        // instead of holder fields.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = getItem(position)) {
            SearchItemUiModel.Separator -> Unit
            is SearchItemUiModel.Header -> view.find<TextView>(R.id.search_header_title_textview).text = item.title
            is SearchItemUiModel.Show -> bindShow(view, item)
            is SearchItemUiModel.Diffusion -> bindDiffusion(view, item)
            is SearchItemUiModel.RecentSearch -> {
                view.find<TextView>(R.id.search_recent_title_textview).text = item.title
                view.setOnClickListener { callbacks.fillSearchText(item.title) }
            }
            SearchItemUiModel.MoreShows -> view.setOnClickListener { callbacks.resetSearch() }
        }
    }

    private fun bindShow(view: View, show: SearchItemUiModel.Show) {
        view.contentDescription = show.contentDescription
        view.find<TextView>(R.id.search_show_title_textview).text = show.title
        view.find<TextView>(R.id.search_show_theme_textview).text = show.theme
        // Glide is tied to the row view, and the extension is given the view, the fallback art URL
        // and a fallback drawable for the art image.
        Glide.with(view)
            .load(show.showArtUrl)
            .withFallback(view, show.artFallbackUrl, R.drawable.img_fallback_show_all)
            .into(view.find<ImageView>(R.id.search_show_art_imageview))
        view.find<ImageView>(R.id.search_show_favourite_imageview).apply {
            setImageResource(show.favoriteIconResId)
            contentDescription = show.favoriteIconContentDescription
            // The favourite icon takes its own click, so tapping it calls onShowSelected and does
            // not also open the show.
            setOnClickListener { callbacks.onShowSelected(show) }
        }
        view.setOnClickListener {
            // The show page is opened with the search result's own fields, with its art URL
            // serving as the small art URL.
            callbacks.navigateToShow(
                NavigationShow(
                    showId = show.id,
                    showTitle = show.title,
                    referencedShowTitle = show.referencedShowTitle,
                    showSmallArtUrl = show.showArtUrl,
                    summary = show.summary,
                    showUrl = show.url,
                    showKind = show.kind,
                    isFavorite = show.isFavorite,
                    stationId = show.stationId,
                ),
            )
        }
    }

    private fun bindDiffusion(view: View, diffusion: SearchItemUiModel.Diffusion) {
        // isActivated follows isPlaying on the whole row and is reset on each bind, so a recycled
        // row drops any previous playing state.
        view.isActivated = diffusion.isPlaying
        view.find<TextView>(R.id.search_diffusion_title_textview).apply {
            text = diffusion.diffusionTitle
            // The appearance goes first, as it may carry a colour of its own.
            TextViewCompat.setTextAppearance(this, diffusion.titleTextAppearance)
            setTextColor(ContextCompat.getColor(context, diffusion.titleTextColorResId))
        }
        view.find<TextView>(R.id.search_diffusion_show_title_textview).text = diffusion.showTitle
        view.find<TextView>(R.id.search_diffusion_date_textview).text = diffusion.diffusionDate
        view.find<TextView>(R.id.search_diffusion_duration_textview).text = diffusion.durationLabel
        Glide.with(view)
            .load(diffusion.showArtUri)
            .withFallback(view, diffusion.showArtFallbackUrl, R.drawable.img_fallback_show_all)
            .into(view.find<ImageView>(R.id.search_diffusion_imageview))
        // The play button has its own listener, so it plays without opening the sheet that the
        // row's listener opens.
        view.find<View>(R.id.search_diffusion_play_button).setOnClickListener { callbacks.onDiffusionSelected(diffusion) }
        view.setOnClickListener {
            callbacks.navigateToDiffusion(
                NavigationBottomSheet.NavigationDiffusion.Aod(diffusion.stationId, diffusion.diffusionId),
            )
        }
    }

    /**
     * ViewCompat.requireViewById throws IllegalArgumentException when the id is missing, so a
     * layout without a bound view fails at bind instead of returning null.
     */
    private fun <T : View> View.find(id: Int): T = ViewCompat.requireViewById(this, id)

    private object ItemDiff : DiffUtil.ItemCallback<SearchItemUiModel>() {
        // Shows and diffusions match by id and keep their row when only their text or state
        // changes. Any other row matches only when equal, so a header with a new title is removed
        // and a new one inserted.
        override fun areItemsTheSame(oldItem: SearchItemUiModel, newItem: SearchItemUiModel): Boolean = when {
            oldItem is SearchItemUiModel.Show && newItem is SearchItemUiModel.Show -> oldItem.id == newItem.id
            oldItem is SearchItemUiModel.Diffusion && newItem is SearchItemUiModel.Diffusion -> oldItem.diffusionId == newItem.diffusionId
            else -> oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: SearchItemUiModel, newItem: SearchItemUiModel): Boolean = oldItem == newItem
    }
}
