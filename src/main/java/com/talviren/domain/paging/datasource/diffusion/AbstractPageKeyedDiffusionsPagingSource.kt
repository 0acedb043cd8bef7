/*
 * Loads diffusion entities in numbered pages from 0, asking subclasses for each page through
 * getDiffusionsPage and wrapping the response as a Paging page. I/O, HTTP and domain failures
 * become error results; getRefreshKey restarts from the page nearest the scroll anchor.
 */
package com.talviren.domain.paging.datasource.diffusion

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.talviren.domain.exception.DomainException
import com.talviren.domain.model.ConceptReleasesResponse
import diffusion.DiffusionEntity
import java.io.IOException
import retrofit2.HttpException

abstract class AbstractPageKeyedDiffusionsPagingSource : PagingSource<Int, DiffusionEntity>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DiffusionEntity> {
        return try {
            // A null key marks the first load, so paging starts at page 0.
            val currentPage = params.key ?: 0
            val conceptReleasesResponse = getDiffusionsPage(params, currentPage)
            // At page 0 prevKey is null, which stops the pager from loading backward.
            LoadResult.Page(
                data = conceptReleasesResponse.items,
                prevKey = if (currentPage == 0) null else currentPage - 1,
                nextKey = if (!conceptReleasesResponse.hasMore) currentPage + 1 else null,
            )
        } catch (exception: IOException) {
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        } catch (exception: DomainException) {
            // Any other exception type is not caught and propagates out of load.
            LoadResult.Error(exception)
        }
    }

    /**
     * Returns the page corresponding to the [LoadParams] param.
     */
    @Throws(DomainException::class)
    abstract suspend fun getDiffusionsPage(
        params: LoadParams<Int>,
        currentPage: Int,
    ): ConceptReleasesResponse

    override fun getRefreshKey(state: PagingState<Int, DiffusionEntity>): Int? =
        state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Rebuilds the anchor page's own number from a neighbour: prevKey 2 gives 3; on page 0
            // prevKey is null, so nextKey 1 minus 1 gives 0.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
}
