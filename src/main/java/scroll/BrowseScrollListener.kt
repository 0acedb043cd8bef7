package scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * The scroll listener the browse-like lists (started diffusions) register while resumed; nothing
 * in the tree says what it does with a scroll, so it reacts to none.
 */
class BrowseScrollListener : RecyclerView.OnScrollListener()
