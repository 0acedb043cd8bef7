/*
 * Shows a schedule day in a RecyclerView and diffs each new list against the previous one. A row's
 * Type ordinal serves as its view type, so getItemViewType and onCreateViewHolder meet through
 * ScheduleDayUiModel.Type. onBindViewHolder then picks the holder cast from the item's class,
 * which works only while each model class keeps its own Type. Program and chronicle rows hand the
 * listener to their holders; the show-more row reports its parent step id; shimmer rows bind
 * nothing.
 */
package lo

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.schedule.day.adapter.viewholder.ScheduleDayItemChildViewHolder
import com.talviren.radio.talviren.android.screen.schedule.day.adapter.viewholder.ScheduleDayItemParentLiveViewHolder
import com.talviren.radio.talviren.android.screen.schedule.day.adapter.viewholder.ScheduleDayItemParentViewHolder
import com.talviren.radio.talviren.android.screen.schedule.day.model.ScheduleDayUiModel
import com.talviren.radio.talviren.android.screen.schedule.day.model.ScheduleDayUiModel.ScheduleDayItemUiModel.ChildItemUiModel
import com.talviren.radio.talviren.android.screen.schedule.day.model.ScheduleDayUiModel.ScheduleDayItemUiModel.ParentItemUiModel.LiveParentItemUiModel
import com.talviren.radio.talviren.android.screen.schedule.day.model.ScheduleDayUiModel.ScheduleDayItemUiModel.ParentItemUiModel.ScheduledParentItemUiModel
import com.talviren.radio.talviren.android.screen.schedule.day.model.ScheduleDayUiModel.ShowMoreChroniclesItem

/**
 * The rows of a station's schedule day: placeholders while it loads, the programs (the one on air
 * in its live row), their chronicles, and the row that shows or hides them. Each row's [type]
 * picks its view holder.
 */
class ScheduleDayAdapter(
    private val listener: ScheduleAdapterListener,
) : ListAdapter<ScheduleDayUiModel, RecyclerView.ViewHolder>(DiffCallback) {

    /** What the rows report; the schedule day fragment forwards it to its view model. */
    interface ScheduleAdapterListener {
        fun onItemClick(
            diffusionId: String?,
            isLive: Boolean,
            isParent: Boolean,
            showTitle: String?,
            title: String,
            description: String?,
            trackingDiffusionDate: Long,
            diffusionDuration: Long?,
            showKind: String?,
        )

        fun onPlayerLoading()

        fun onPlayerAction(
            isLive: Boolean,
            showTitle: String?,
            title: String,
            description: String?,
            trackingDiffusionDate: Long,
            diffusionDuration: Long?,
            showKind: String?,
        )

        fun onPlayerStateChange(isLive: Boolean, isParent: Boolean, playingItemId: String)

        /**
         * The show-more row of this adapter calls this with its own parent step id.
         */
        fun onParentStepClicked(parentStepId: String)
    }

    /**
     * onCreateViewHolder decodes the ordinal through Type.entries. For example, a row of the third
     * entry gives 2, and entries[2] is that same entry again.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Used as an expression, this when must cover every Type, so a new entry won't compile
        // until it has a holder here.
        return when (ScheduleDayUiModel.Type.entries[viewType]) {
            ScheduleDayUiModel.Type.SHIMMER ->
                RowViewHolder(inflater.inflate(R.layout.item_schedule_day_shimmer, parent, false))
            ScheduleDayUiModel.Type.SCHEDULE_ITEM_PARENT -> ScheduleDayItemParentViewHolder.create(parent)
            ScheduleDayUiModel.Type.SCHEDULE_ITEM_PARENT_LIVE -> ScheduleDayItemParentLiveViewHolder.create(parent)
            ScheduleDayUiModel.Type.SCHEDULE_ITEM_CHILD -> ScheduleDayItemChildViewHolder.create(parent)
            // The root of the show-more layout must be a TextView, because onBindViewHolder casts
            // itemView to one.
            ScheduleDayUiModel.Type.SCHEDULE_ITEM_BOTTOM_SEE_CHRONICLES ->
                RowViewHolder(inflater.inflate(R.layout.item_schedule_day_show_more, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds only while the item's class agrees with the type that chose its holder.
        when (val item = getItem(position)) {
            is ScheduledParentItemUiModel -> (holder as ScheduleDayItemParentViewHolder).bind(listener, item)
            is LiveParentItemUiModel -> (holder as ScheduleDayItemParentLiveViewHolder).bind(listener, item)
            is ChildItemUiModel -> (holder as ScheduleDayItemChildViewHolder).bind(listener, item)
            is ShowMoreChroniclesItem -> (holder.itemView as TextView).apply {
                setText(item.buttonStringRes)
                // Puts the drawable on the end side at its intrinsic size; a 0 leaves the other
                // sides empty.
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, item.drawableRes, 0)
                // The click listener is replaced on every bind, so a recycled view reports the
                // step of the item bound to it last.
                setOnClickListener { listener.onParentStepClicked(item.parentStepId) }
            }
            // Placeholders have nothing to bind.
            ScheduleDayUiModel.ShimmerUiModel -> Unit
        }
    }

    private class RowViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view)

    private object DiffCallback : DiffUtil.ItemCallback<ScheduleDayUiModel>() {
        // A row is the same row when it is of the same kind for the same program step and diffusion.
        override fun areItemsTheSame(oldItem: ScheduleDayUiModel, newItem: ScheduleDayUiModel): Boolean =
            oldItem.type == newItem.type && oldItem.key() == newItem.key()

        /**
         * Relies on the models' equals, so which changes rebind a row depends on how each model
         * defines equality.
         */
        override fun areContentsTheSame(oldItem: ScheduleDayUiModel, newItem: ScheduleDayUiModel): Boolean =
            oldItem == newItem

        /**
         * The key only needs to be unique within one type. All shimmer rows key to null, so any
         * two shimmers count as the same row; the show-more row keys on its parent step alone. For
         * example, two child rows of step "a" with diffusion ids 1 and 2 are different rows.
         */
        private fun ScheduleDayUiModel.key(): Any? = when (this) {
            is ScheduledParentItemUiModel -> parentStepId to diffusionId
            is LiveParentItemUiModel -> parentStepId to diffusionId
            is ChildItemUiModel -> parentStepId to diffusionId
            is ShowMoreChroniclesItem -> parentStepId
            ScheduleDayUiModel.ShimmerUiModel -> null
        }
    }
}
