/*
 * Passes paging data straight to the fragment's adapter; collectPagingData calls it on the main
 * dispatcher.
 */
package com.talviren.radio.talviren.android.screen.show

import androidx.paging.PagingData
import com.talviren.radio.talviren.android.screen.show.data.dto.DiffusionOrShowScreenDto

internal suspend fun ShowTabFragment.submitPagingData(pagingData: PagingData<DiffusionOrShowScreenDto>) =
    getAdapter().submitData(pagingData)
