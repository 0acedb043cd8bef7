/*
 * Recent-search calls are plain and synchronous, while search suspends and declares
 * DomainException, which Kotlin callers are not forced to catch.
 */
package search

import com.talviren.domain.exception.DomainException
import com.talviren.domain.search.usecase.SearchUseCase.SearchResult

/** The older app's show and diffusion search, with the inputs searched last (newest first). */
interface SearchRepository {
    fun addRecentSearchEvent(searchInput: String)

    fun getRecentSearches(): List<String>

    @Throws(DomainException::class)
    suspend fun search(searchKey: String, showsOnly: Boolean): SearchResult
}
