package scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * The scroll listener the alphabetical shows list registers while resumed; it reacts to no scroll.
 */
class ItemFavoriteCallback : RecyclerView.OnScrollListener()
