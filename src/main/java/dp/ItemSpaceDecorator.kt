/*
 * Adds bottom spacing between the rows of a RecyclerView.
 */
package dp

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.R

/** Leaves a gap below each row of a template page but the last, so its modules stand apart. */
class ItemSpaceDecorator(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Read once from resources, in pixels, when the decorator is built.
     */
    private val verticalPadding =
        context.resources.getDimensionPixelSize(R.dimen.template_recyclerview_item_vertical_padding)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION, which covers views being removed, gets no gap. The last item gets none
        // either: with 5 items, positions 0 to 3 get the padding and position 4 does not.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = verticalPadding
        }
    }
}
