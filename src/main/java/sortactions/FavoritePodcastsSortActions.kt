/*
 * Callbacks the sort sheet invokes. The sheet tells options apart only by their label string.
 */
package sortactions

/**
 * What the favorite podcasts sort sheet reports back: an option chosen by its label, or the sheet
 * closed without a choice.
 */
interface FavoritePodcastsSortActions {
    fun onItemClicked(label: String)

    fun onDismissed()
}
