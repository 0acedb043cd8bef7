/*
 * Moves the calling coroutine onto the main dispatcher, then passes a page of
 * DiffusionOrShowScreenDto items to the fragment through submitLatestPagingData.
 */
package com.talviren.radio.talviren.android.screen.show

import androidx.paging.PagingData
import com.talviren.radio.talviren.android.screen.show.data.dto.DiffusionOrShowScreenDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Submits the page data on the main thread
internal suspend fun ShowTabFragment.collectLatestPagingData(
    pagingData: PagingData<DiffusionOrShowScreenDto>
) = withContext(Dispatchers.Main) {
    // The result of submitLatestPagingData becomes this function's result, so the caller stays
    // suspended for as long as that call does.
    submitLatestPagingData(pagingData)
}
