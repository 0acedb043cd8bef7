/*
 * Gives a list a vertical LinearLayoutManager built from its own context.
 */
package extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Lays the list out as a vertical list. */
fun RecyclerView.setupList() {
    layoutManager = LinearLayoutManager(context)
}
