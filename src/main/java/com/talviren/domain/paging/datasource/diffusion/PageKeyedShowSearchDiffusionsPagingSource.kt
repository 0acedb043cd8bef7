/*
 * Loads one page of diffusions for a show search query through the search repository and reports
 * the search to analytics as a side effect. The page is returned once the repository call
 * finishes. Tracking runs on its own and records whether the page held any diffusions and the page
 * number taken from the base class.
 */
package com.talviren.domain.paging.datasource.diffusion

import com.talviren.domain.analytic.enums.AnalyticEvent
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.utils.extension.launchCoroutine
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class PageKeyedShowSearchDiffusionsPagingSource @AssistedInject constructor(
    @Assisted private val searchQuery: String?,
    private val searchRepository: SearchRepository,
    private val analytics: Analytics,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : PageKeyedDiffusionsPagingSource() {

    override suspend fun getDiffusions(
        nextPage: String?,
        limit: Int
    ) = searchRepository.getDiffusionsFromShowSearchQuery(nextPage, limit, searchQuery).also { result ->
        // Tracking runs in its own coroutine so the page is returned without waiting for it
        launchCoroutine(coroutineDispatcherProvider) {
            // Searches with a null or empty query are never tracked, but their pages are still
            // returned.
            if (!searchQuery.isNullOrEmpty()) {
                analytics.track(
                    AnalyticEvent.SHOW_SEARCH.value,
                    searchQuery,
                    result.diffusions().isNotEmpty(),
                    pageNumber(),
                    null,
                )
            }
        }
    }
}
