/*
 * Spaces slider items apart by setting only a right offset.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [itemPadding] between a horizontal slider's cards (none after the last). */
class SliderItemDecoration(private val itemPadding: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With 5 items, positions 0 to 3 get itemPadding. Position 4, and views that have no
        // position, get none.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.right = itemPadding
        }
    }
}
