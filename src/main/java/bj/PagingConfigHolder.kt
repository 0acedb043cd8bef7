/*
 * Each call builds a new PagingConfig; only pageSize is set, and every other setting takes
 * Paging's defaults.
 */
package bj

import androidx.paging.PagingConfig

/**
 * The paging configuration the diffusion, show and expression lists share: pages of 20, the page
 * of diffusions by show the echoes DiffusionDomain asks for.
 */
object PagingConfigHolder {
    private const val PAGE_SIZE = 20

    fun makePagingConfig(): PagingConfig = PagingConfig(pageSize = PAGE_SIZE)
}
