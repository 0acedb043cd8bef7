package com.talviren.radio.talviren.android.common.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

/**
 * Base PagingSource handling a single type of item list. For a more complex use case, implement your own PagingSource
 */
abstract class BasePagedListSource<T : Any> : PagingSource<Int, T>() {

    private var pageSize = 40

    /**
     * Fetch items for the specified page number and page size, wrapped in a [Result]
     */
    abstract suspend fun fetchItems(
        page: Int,
        pageSize: Int
    ): Result<List<T>>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        // Stored for the "more items" check. Later loads overwrite it with their own loadSize.
        pageSize = params.loadSize
        val page = params.key ?: 0

        // Keys are zero-based page numbers, and a null key means page 0. For example, page 2 with
        // loadSize 40 gives itemsBefore 80. A result shorter than loadSize sets nextKey to null,
        // which ends paging.
        return fetchItems(page, params.loadSize).fold(
            onSuccess = { response ->
                val hasMoreItem = response.isNotEmpty() && response.count() >= pageSize
                val nextKey = if (hasMoreItem) page + 1 else null
                val currentPage = page * params.loadSize

                val previousKey =
                    if (page == 0) null else page - 1
                LoadResult.Page(
                    data = response,
                    prevKey = previousKey,
                    nextKey = nextKey,
                    itemsBefore = currentPage
                )
            },
            onFailure = { e ->
                LoadResult.Error(e)
            }
        )
    }

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return state.anchorPosition?.let {
            state.closestPageToPosition(it)?.nextKey?.minus(1)
                ?: state.closestPageToPosition(it)?.prevKey?.plus(1)
        }
    }

    companion object

}
