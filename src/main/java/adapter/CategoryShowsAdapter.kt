/*
 * Renders each CategoryShowsDto as a row with a title, artwork loaded by Glide and a separator,
 * and forwards clicks to the fragment's callbacks. ListAdapter computes updates with DiffCallback,
 * which matches rows by id and rebinds them when any field differs. The ViewHolder is an inner
 * class so its click handler can reach the adapter's callbacks.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.categoryshows.CategoryShowsFragment
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShowDto
import dto.CategoryShowsDto

/**
 * The shows of a category, one row each; a row's click is tracked and opens the show.
 */
class CategoryShowsAdapter(
    private val callbacks: CategoryShowsFragment.Callbacks,
) : ListAdapter<CategoryShowsDto, CategoryShowsAdapter.ViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_view_category_show, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Compares against itemCount at bind time; in a 3-item list, for example, only position 2
        // hides its separator.
        holder.bind(getItem(position), isLastItem = position == itemCount - 1)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder and reused across binds; the !! makes a missing id
         * in the layout fail as soon as the holder is created.
         */
        private val titleTextView = itemView.findViewById<TextView>(R.id.category_show_title_textview)!!
        private val artImageView = itemView.findViewById<ImageView>(R.id.category_show_art_imageview)!!
        private val separator = itemView.findViewById<View>(R.id.category_show_separator)!!

        fun bind(dto: CategoryShowsDto, isLastItem: Boolean) {
            titleTextView.text = dto.title
            // Glide tied to the ImageView cancels the earlier load when the holder is rebound, so
            // a recycled row does not show stale artwork.
            Glide.with(artImageView).load(dto.productionImage).into(artImageView)
            // The separator is hidden under the last row only.
            separator.visibility = if (isLastItem) View.GONE else View.VISIBLE
            // The listener is replaced on each bind so it captures the current dto; onItemClick
            // runs before openShow, so the click is recorded before navigation starts.
            itemView.setOnClickListener {
                callbacks.onItemClick(dto)
                callbacks.openShow(
                    NavigationShowDto(
                        showId = dto.id,
                        showTitle = dto.title,
                        showSmallArtUrl = dto.productionImage,
                        summary = dto.description,
                        stationId = dto.stationId,
                    )
                )
            }
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<CategoryShowsDto>() {
        override fun areItemsTheSame(oldItem: CategoryShowsDto, newItem: CategoryShowsDto) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: CategoryShowsDto, newItem: CategoryShowsDto) = oldItem == newItem
    }
}
