/*
 * Builds each row in code: a one-pixel-high plain view for a separator, and a full-width text view
 * for every other type, with the item type's ordinal as view type. Binding casts the row view to a
 * text view for headers and actions, so only those types may reach those branches.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.screen.standby.StandByFragment
import com.talviren.radio.talviren.android.screen.standby.model.StandByItemUiModel

/**
 * The stand-by sheet's rows: the countdown header, the timer actions, their separators and the
 * close footer. Each row is one plain view; clicking an action or the footer hands it to
 * [actionHandler].
 */
class StandByAdapter(
    private val actionHandler: StandByFragment.StandByActionHandler,
) : ListAdapter<StandByItemUiModel, StandByAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Each item type is its own view type, so a separator never receives a text view.
     */
    override fun getItemViewType(position: Int) = getItem(position).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = if (viewType == StandByItemUiModel.Type.SEPARATOR.ordinal) {
            View(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
            }
        } else {
            TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            }
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is StandByItemUiModel.Header -> (holder.itemView as TextView).text = item.countDown
            is StandByItemUiModel.ActionItem -> (holder.itemView as TextView).apply {
                setText(item.labelRes)
                // The listener is set on every bind so that a reused row dispatches the action it
                // now shows.
                setOnClickListener { actionHandler.dispatch(item) }
            }
            StandByItemUiModel.SeparatorItem -> Unit
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<StandByItemUiModel>() {
            // Non-action rows match by type alone. A header going from 05:00 to 04:59 is the same
            // item with new contents, so its row is rebound in place. Action rows must be fully
            // equal to match.
            override fun areItemsTheSame(oldItem: StandByItemUiModel, newItem: StandByItemUiModel) =
                oldItem.type == newItem.type && (oldItem !is StandByItemUiModel.ActionItem || oldItem == newItem)

            override fun areContentsTheSame(oldItem: StandByItemUiModel, newItem: StandByItemUiModel) =
                oldItem == newItem
        }
    }
}
