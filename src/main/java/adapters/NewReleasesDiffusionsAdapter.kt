/*
 * Inflates one playable-cell layout for every row and binds each loaded diffusion into it. The
 * action callbacks are held only inside click listeners that are set on each bind. The row's
 * content view and its action button carry separate listeners: the content builds an AOD target
 * from the station and diffusion ids, and the button passes the model on. Rows are matched across
 * pages by diffusion id and rebound when any field differs.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.newreleases.NewReleasesFragment
import com.talviren.radio.talviren.android.screen.newreleases.model.NewReleaseDiffusionUiModel

/**
 * The paged new releases. A tap on a row opens the diffusion's sheet; a tap on its button plays or
 * pauses it.
 */
class NewReleasesDiffusionsAdapter(
    private val newReleasesDiffusionActions: NewReleasesFragment.DiffusionActions,
) : PagingDataAdapter<NewReleaseDiffusionUiModel, NewReleasesDiffusionsAdapter.DiffusionViewHolder>(DiffusionDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiffusionViewHolder =
        DiffusionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_playable_cell, parent, false))

    override fun onBindViewHolder(holder: DiffusionViewHolder, position: Int) {
        // A null item, at a position whose page has not loaded, gets nothing bound.
        getItem(position)?.let { holder.bind(it, newReleasesDiffusionActions) }
    }

    class DiffusionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup throws when the holder is created if the layout lacks the id, so a layout
         * change fails there rather than at bind.
         */
        private val content = itemView.findViewById<View>(R.id.playable_cell_content)!!
        private val title = itemView.findViewById<TextView>(R.id.playable_cell_title)!!
        private val subtitle = itemView.findViewById<TextView>(R.id.playable_cell_subtitle)!!
        private val duration = itemView.findViewById<TextView>(R.id.playable_cell_duration)!!
        private val action = itemView.findViewById<ImageView>(R.id.playable_cell_action)!!

        fun bind(model: NewReleaseDiffusionUiModel, actions: NewReleasesFragment.DiffusionActions) {
            // isActivated is reset on every bind, so a reused row never keeps the state of the
            // diffusion it showed before.
            content.isActivated = model.isActivated
            title.text = model.diffusionTitle
            // The appearance goes first, as it may carry a colour of its own.
            TextViewCompat.setTextAppearance(title, model.titleTextAppearance)
            title.setTextColor(ContextCompat.getColor(itemView.context, model.titleTextColorResId))
            // Only non-null parts are kept. Show title A and date B give "A · B", a null date
            // gives "A", and both null give an empty subtitle.
            subtitle.text = listOfNotNull(model.showTitle, model.diffusionDate).joinToString(" · ")
            duration.text = model.durationLabel
            content.setOnClickListener {
                actions.onAodSelected(
                    NavigationBottomSheet.NavigationDiffusion.Aod(model.stationEntity.id, model.diffusionId),
                    model,
                )
            }
            action.setOnClickListener { actions.onDiffusionSelected(model) }
        }
    }

    private object DiffusionDiff : DiffUtil.ItemCallback<NewReleaseDiffusionUiModel>() {
        override fun areItemsTheSame(oldItem: NewReleaseDiffusionUiModel, newItem: NewReleaseDiffusionUiModel) =
            oldItem.diffusionId == newItem.diffusionId

        override fun areContentsTheSame(oldItem: NewReleaseDiffusionUiModel, newItem: NewReleaseDiffusionUiModel) =
            oldItem == newItem
    }
}
