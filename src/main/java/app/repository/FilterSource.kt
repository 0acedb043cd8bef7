/*
 * The single write entry point for filter maps, keyed by layout id.
 */
package app.repository

/**
 * Stores the filters chosen for a layout, replacing any earlier ones.
 */
interface FilterSource {
    fun setFilters(layoutId: String, filters: Map<String, String>)
}
