package com.talviren.radio.talviren.android.screen.showsearch

import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** On submit le PagingData dans le main thread. */
internal suspend fun PagingDataAdapter<Any, *>.submitPagingData(data: PagingData<Any>) = withContext(Dispatchers.Main) {
        // The caller resumes on its own dispatcher once submitData returns.
        submitData(data)
    }
