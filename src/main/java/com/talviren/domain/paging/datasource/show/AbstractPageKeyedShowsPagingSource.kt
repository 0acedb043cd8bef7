/*
 * Generic page-numbered Paging source: subclasses return a plain list for a page number through
 * getShowsPage, and load adds neighbouring keys. I/O, HTTP, domain and data exceptions become
 * error results; getRefreshKey restarts near the scroll anchor.
 */
package com.talviren.domain.paging.datasource.show

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.talviren.domain.exception.DataException
import com.talviren.domain.exception.DomainException
import java.io.IOException
import retrofit2.HttpException

abstract class AbstractPageKeyedShowsPagingSource<T : Any> : PagingSource<Int, T>() {

    @Suppress("TooGenericExceptionCaught")
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> =
        try {
            // A null key means the first load, which starts at page 0.
            val currentPage = params.key ?: 0
            val results = getShowsPage(params, currentPage)
            // A full page means more may follow: with loadSize 20, 20 results set nextKey to
            // currentPage + 1, while 12 give null and end forward paging. prevKey is null at page
            // 0.
            LoadResult.Page(
                data = results,
                prevKey = if (currentPage == 0) null else currentPage - 1,
                nextKey = if (results.size >= params.loadSize) currentPage + 1 else null,
            )
        } catch (exception: IOException) {
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        } catch (exception: DomainException) {
            LoadResult.Error(exception)
        } catch (exception: DataException) {
            LoadResult.Error(exception)
        }

    /**
     * Returns the page corresponding to the [LoadParams] param.
     */
    abstract suspend fun getShowsPage(
        params: LoadParams<Int>,
        currentPage: Int,
    ): List<T>

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val closestPage = state.closestPageToPosition(anchorPosition)
            closestPage?.prevKey?.plus(1) ?: closestPage?.nextKey?.minus(1)
        }
    }
}
