/*
 * Reads the filter map stored for one layout id.
 */
package app.repository

interface SelectedFilterRepository {
    fun getFilters(layoutId: String): Map<String, String>
}
