/*
 * Adds and removes a progress bar next to a view. The bar is found again by its tag, so show and
 * hide can be called independently and more than once.
 */
package views

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

private const val TOP_PROGRESS_BAR_TAG = "top_progress_bar"

/**
 * Shows an indeterminate horizontal progress bar just above this view, in its parent; a second call
 * keeps the one already shown.
 */
fun View.showTopProgressBar() {
    // With no ViewGroup parent there is nowhere to insert the bar, so the call does nothing.
    val parent = parent as? ViewGroup ?: return
    if (parent.findViewWithTag<View>(TOP_PROGRESS_BAR_TAG) != null) return
    val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        isIndeterminate = true
        tag = TOP_PROGRESS_BAR_TAG
    }
    // Inserting at this view's index moves the view down one slot, so in a vertical parent the bar
    // sits right above it.
    parent.addView(
        progressBar,
        parent.indexOfChild(this),
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
    )
}

/** Removes the progress bar that [showTopProgressBar] added, if any. */
fun View.hideTopProgressBar() {
    val parent = parent as? ViewGroup ?: return
    // If no view has the tag, nothing is removed.
    parent.findViewWithTag<View>(TOP_PROGRESS_BAR_TAG)?.let { parent.removeView(it) }
}
