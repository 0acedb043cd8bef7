/*
 * Builds its only row in code: an indeterminate progress bar that spans the width of the list. The
 * row is shown only while the load state is Loading; NotLoading and Error give no item, so the row
 * appears and disappears as paging moves between states.
 */
package loadstate

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Header or footer row of a paged list (alphabetical shows, searches): a progress bar while a page loads. Errors
 * show no row; the screen offers the retry.
 */
class ShowsLoadStateAdapter : LoadStateAdapter<ShowsLoadStateAdapter.LoadingViewHolder>() {

    override fun displayLoadStateAsItem(loadState: LoadState): Boolean = loadState is LoadState.Loading

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadingViewHolder =
        LoadingViewHolder(
            ProgressBar(parent.context).apply {
                isIndeterminate = true
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT,
                )
            },
        )

    /**
     * The bar carries no state, so binding has nothing to update.
     */
    override fun onBindViewHolder(holder: LoadingViewHolder, loadState: LoadState) = Unit

    class LoadingViewHolder(progressBar: ProgressBar) : RecyclerView.ViewHolder(progressBar)
}
