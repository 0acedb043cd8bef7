/*
 * Turns a search key into Idle, Reset or a repository result according to its length; recent
 * searches are recorded through a separate call.
 */
package com.talviren.domain.search.usecase

import com.talviren.domain.exception.DomainException
import diffusion.DiffusionEntity
import javax.inject.Inject
import search.SearchRepository
import xe.Show as ShowEntity
import result.SearchResult as SearchKeyResult

/**
 * Searches shows (and diffusions, unless [invoke] is asked for shows only) for a key of at least
 * three characters, and keeps the keys searched as recent searches.
 */
class SearchUseCase @Inject constructor(
    private val searchRepository: SearchRepository,
) {

    @Throws(DomainException::class)
    suspend operator fun invoke(searchKey: String, showsOnly: Boolean): SearchKeyResult = when {
        // This check comes first, so a whitespace-only key such as "   " gives Idle even at three
        // or more characters.
        searchKey.isBlank() -> SearchKeyResult.Idle
        // The length counts untrimmed characters: "ab" gives Reset, while " ab" has three
        // characters and reaches the repository.
        searchKey.length < 3 -> SearchKeyResult.Reset
        else -> SearchKeyResult.Success(searchRepository.search(searchKey, showsOnly))
    }

    fun getRecentSearches(): List<String> = searchRepository.getRecentSearches()

    /**
     * invoke never records the key, so callers must call this themselves to keep it.
     */
    fun addRecentSearch(searchKey: String) = searchRepository.addRecentSearchEvent(searchKey)

    data class SearchResult(
        val showEntities: List<ShowEntity>,
        val diffusionEntities: List<DiffusionEntity>,
    )
}
