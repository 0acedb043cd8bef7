/*
 * Feeds a list of sheet actions to a RecyclerView and leaves view creation and binding to the
 * delegate, so every row has the same single view type.
 */
package actionsheet

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.talviren.design.actionssheet.ActionsSheetItemProperty

/** The list of an actions sheet's entries, drawn by [delegate]. */
class ActionsSheetAdapter(
    private val delegate: ActionsSheetItemDelegate,
) : ListAdapter<ActionsSheetItemProperty.Action, ActionsSheetItemDelegate.ViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegate.onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: ActionsSheetItemDelegate.ViewHolder, position: Int) =
        delegate.onBindViewHolder(holder, getItem(position))

    private object DiffCallback : DiffUtil.ItemCallback<ActionsSheetItemProperty.Action>() {
        // Items match by label resource, so swapping DownloadDisabled for a Download entry counts
        // as the same row changing, and DiffUtil rebinds it in place instead of removing and
        // inserting a row.
        override fun areItemsTheSame(
            oldItem: ActionsSheetItemProperty.Action,
            newItem: ActionsSheetItemProperty.Action,
        ) = oldItem.labelResId == newItem.labelResId

        override fun areContentsTheSame(
            oldItem: ActionsSheetItemProperty.Action,
            newItem: ActionsSheetItemProperty.Action,
        ) = oldItem == newItem
    }
}
