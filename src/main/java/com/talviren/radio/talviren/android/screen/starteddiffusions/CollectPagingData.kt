/*
 * Passes one page of started-diffusion list items to the fragment for display, switching to the
 * main dispatcher first.
 */
package com.talviren.radio.talviren.android.screen.starteddiffusions

import androidx.paging.PagingData
import com.talviren.radio.talviren.android.screen.starteddiffusions.model.StartedDiffusionListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun collectPagingData(
    fragment: StartedDiffusionsFragment,
    pagingData: PagingData<StartedDiffusionListItem>
) {
    // The caller may run on any dispatcher, but the fragment update runs on the main thread, and
    // this call suspends until it finishes.
    withContext(Dispatchers.Main) {
        fragment.showPagingData(pagingData)
    }
}
