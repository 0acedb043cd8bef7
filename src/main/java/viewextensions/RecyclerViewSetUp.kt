/*
 * Gives the list a LinearLayoutManager built on the view's own context; the adapter is not
 * touched.
 */
package viewextensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the list out as a vertical column, the way the settings lists are shown.
 */
fun setUpRecyclerView(recyclerView: RecyclerView) {
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
}
