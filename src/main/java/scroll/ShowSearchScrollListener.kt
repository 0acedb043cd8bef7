package scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * The show search list's scroll listener; the screen adds it while resumed. Scrolling the list
 * needs nothing more from the screen.
 */
class ShowSearchScrollListener : RecyclerView.OnScrollListener()
