/*
 * Receives a search query to submit, together with a forced flag.
 */
package app.search

interface SearchInputHandler {
    fun submitQuery(query: String, forced: Boolean)
}
