/*
 * Turns paged started-diffusion items into three kinds of rows: diffusions through their own
 * holder class, section labels as full-width text views, and empty views for unloaded positions.
 * The view type comes from peek and the binding from getItem, so working out a row's type does not
 * count as accessing it. Diffusions match by id, and sections by equality.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.screen.starteddiffusions.StartedDiffusionsFragment
import com.talviren.radio.talviren.android.screen.starteddiffusions.adapter.viewholder.StartedDiffusionViewHolder
import com.talviren.radio.talviren.android.screen.starteddiffusions.model.StartedDiffusionListItem

/**
 * The started diffusions, under their date sections; a row not loaded yet is an empty placeholder.
 */
class StartedDiffusionsAdapter(
    private val actions: StartedDiffusionsFragment.DiffusionItemActions,
) : PagingDataAdapter<StartedDiffusionListItem, RecyclerView.ViewHolder>(ItemDiff) {

    /**
     * peek reads the item without telling the paging presenter of an access, so asking for the
     * type does not trigger loads. A null item is typed as a placeholder.
     */
    override fun getItemViewType(position: Int): Int =
        (peek(position)?.type ?: StartedDiffusionListItem.Type.PLACEHOLDER).ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (StartedDiffusionListItem.Type.entries[viewType]) {
            StartedDiffusionListItem.Type.DIFFUSION -> StartedDiffusionViewHolder.create(parent, actions)
            // A section row is a bare full-width text view set up here, so binding only writes the
            // label.
            StartedDiffusionListItem.Type.SECTION -> object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }) {}
            StartedDiffusionListItem.Type.PLACEHOLDER -> object : RecyclerView.ViewHolder(View(parent.context)) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem records the access, which lets paging load around this position. A null item
        // leaves the placeholder view empty.
        when (val item = getItem(position)) {
            is StartedDiffusionListItem.Diffusion -> (holder as StartedDiffusionViewHolder).bind(item)
            is StartedDiffusionListItem.Section -> (holder.itemView as TextView).text = item.label
            null -> Unit
        }
    }

    private object ItemDiff : DiffUtil.ItemCallback<StartedDiffusionListItem>() {
        override fun areItemsTheSame(oldItem: StartedDiffusionListItem, newItem: StartedDiffusionListItem): Boolean =
            if (oldItem is StartedDiffusionListItem.Diffusion && newItem is StartedDiffusionListItem.Diffusion) {
                oldItem.diffusionId == newItem.diffusionId
            } else {
                oldItem == newItem
            }

        override fun areContentsTheSame(oldItem: StartedDiffusionListItem, newItem: StartedDiffusionListItem): Boolean =
            oldItem == newItem
    }
}
