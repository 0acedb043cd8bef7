package extensions

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Swipes and drags on the list's rows go to [callback]. */
fun RecyclerView.attachItemTouchCallback(callback: ItemTouchHelper.Callback) =
    ItemTouchHelper(callback).attachToRecyclerView(this)
