package com.talviren.radio.talviren.android.screen.showsearch

import androidx.paging.PagingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wo.DownloadDataMapper

/** On submit le PagingData dans le main thread. */
internal suspend fun DownloadDataMapper.submitPagingData(data: PagingData<Any>) = withContext(Dispatchers.Main) {
        // The caller resumes on its own dispatcher once submitData returns.
        submitData(data)
    }
