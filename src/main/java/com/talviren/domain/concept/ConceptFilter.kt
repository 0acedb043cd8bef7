/*
 * Holds the sort and filter chosen for a concept list; GetConceptSeriesUseCase passes only the
 * sort's direction and field to the repository.
 */
package com.talviren.domain.concept

data class ConceptFilter(
    val sort: Sort = Sort.DEFAULT,
    val filters: Filters = Filters.NONE,
    val isEnabled: Boolean = false,
) {
    enum class Filters {
        NONE,
        ALL,
        NOT_PLAYED,
        DOWNLOADED,
        IN_PROGRESS,
    }

    /**
     * A null direction or field means that part of the sort is not sent.
     */
    enum class Sort(val direction: String? = null, val sortField: String? = null) {
        DEFAULT,
        RECENT_TO_OLDEST("DESC"),
        OLDEST_TO_RECENT("ASC"),
        ALPHABETIC_ORDER("ASC", "title"),
    }
}
