/*
 * Marks lists as fixed-size, so item changes skip a full relayout of the list.
 */
package extensions

import androidx.recyclerview.widget.RecyclerView

/**
 * The older app's list defaults: the list fills its container, so its own size never depends on
 * the items it shows.
 */
fun RecyclerView.applyDefaults() {
    setHasFixedSize(true)
}
