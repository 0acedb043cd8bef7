package com.talviren.radio.talviren.android.screen.alphabeticalshows.tab

import adapter.Retryable
import androidx.core.view.isVisible
import ss.Action

/**
 * [ErrorSnackbarAction] is run from the error snackbar: it retries loading
 * the content and shows the shimmer again while it loads.
 */
internal class ErrorSnackbarAction(
    private val retryable: Retryable,
    private val fragment: AlphabeticalShowsTabFragment,
) : Action {

    override fun invoke() {
        retryable.retry()
        // The shimmer is shown only after retry() has been called, not before it.
        fragment.binding.shimmerLayout.isVisible = true
    }
}
