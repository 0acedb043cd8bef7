/*
 * Sets the show tab's empty, progress and error views from the adapter's item count and the Paging
 * load states.
 */
package com.talviren.radio.talviren.android.screen.show

import android.view.animation.AnimationUtils
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.talviren.radio.talviren.android.R
import views.hide
import views.show

internal fun handleLoadStates(fragment: ShowTabFragment, loadStates: CombinedLoadStates) {
    // Hide empty and progress views if we have some data
    val size = fragment.getAdapter().itemCount
    if (size > 0) {
        fragment.getBinding().emptyView.hide()
        fragment.getBinding().progressView.hide()
        // Show layout animation after first load
        if (fragment.layoutAnimationStarted().compareAndSet(false, true)) {
            fragment.getBinding().recyclerView.layoutAnimation =
                AnimationUtils.loadLayoutAnimation(
                    fragment.context,
                    R.anim.anim_activity_default_layout,
                )
            fragment.getBinding().recyclerView.scheduleLayoutAnimation()
        }
    }
    // A zero count shows the empty view only once append reports the end of pagination, so an
    // empty list that is still loading leaves the progress view as it is.
    if (size == 0 && loadStates.append.endOfPaginationReached) {
        fragment.getBinding().emptyView.show()
        fragment.getBinding().progressView.hide()
    }
    // This check ignores the item count, so a failed append on a non-empty list still calls
    // showLoadError.
    if (loadStates.refresh is LoadState.Error || loadStates.append is LoadState.Error) {
        fragment.showLoadError()
        fragment.getBinding().progressView.hide()
    }
}
