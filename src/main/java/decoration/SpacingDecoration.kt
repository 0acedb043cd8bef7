/*
 * Adds top spacing to alphabetical show rows by asking the wrapped adapter for each row's view
 * type. A row gets the header spacing only when it belongs to that adapter, is past position 0,
 * and its type equals the HEADER ordinal.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.alphabeticalshows.tab.model.AlphabeticalShowsTabUiModel

/**
 * Leaves a gap above each letter row of the alphabetical shows list but the first, so the letter
 * groups stand apart. [adapter] gives each row's type.
 */
class SpacingDecoration(private val adapter: RecyclerView.Adapter<*>) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The list may wrap the adapter with load-state rows, so the position is the row's own in it.
        val holder = parent.getChildViewHolder(view)
        // bindingAdapterPosition is NO_POSITION (-1) while a row is being removed, and the
        // position > 0 check skips it.
        val position = holder.bindingAdapterPosition
        if (holder.bindingAdapter === adapter && position > 0 &&
            adapter.getItemViewType(position) == AlphabeticalShowsTabUiModel.Type.HEADER.ordinal
        ) {
            outRect.top = view.resources.getDimensionPixelSize(R.dimen.alphabetical_shows_header_spacing)
        }
    }
}
