/*
 * Adds top spacing to diffusion list rows by asking the wrapped adapter for each row's view type.
 * A row gets the section spacing only when it belongs to that adapter, is past position 0, and its
 * type equals the SECTION ordinal.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.starteddiffusions.model.StartedDiffusionListItem

/**
 * Leaves a gap above each date section of a diffusion list but the first, so the sections stand
 * apart. [adapter] gives each row's type.
 */
class DiffusionItemDecoration(private val adapter: RecyclerView.Adapter<*>) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The list wraps the adapter with load-state rows, so the position is the row's own in it.
        val holder = parent.getChildViewHolder(view)
        // bindingAdapterPosition is NO_POSITION (-1) while a row is being removed, and the
        // position > 0 check skips it.
        val position = holder.bindingAdapterPosition
        if (holder.bindingAdapter === adapter && position > 0 &&
            adapter.getItemViewType(position) == StartedDiffusionListItem.Type.SECTION.ordinal
        ) {
            outRect.top = view.resources.getDimensionPixelSize(R.dimen.started_diffusions_section_spacing)
        }
    }
}
