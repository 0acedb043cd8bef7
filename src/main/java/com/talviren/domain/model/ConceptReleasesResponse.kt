/*
 * Holds one page of a concept's releases and the flag that ends paging.
 */
package com.talviren.domain.model

import diffusion.DiffusionEntity

/**
 * A page of a concept's releases. The repository sets hasMore when the page came back short (fewer
 * than 30), and the paging source stops there: despite its name, true marks the last page.
 */
data class ConceptReleasesResponse(
    val items: List<DiffusionEntity>,
    val hasMore: Boolean,
) {
    companion object {
        /**
         * Returns a page with hasMore true, so a paging source given it stops at once.
         */
        fun empty() = ConceptReleasesResponse(emptyList(), true)
    }
}
