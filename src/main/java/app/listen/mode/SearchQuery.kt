/*
 * Models a search request as either raw text or a media URI, each carrying the query and the
 * listen mode to search in.
 */
package app.listen.mode

sealed interface SearchQuery {
    val query: String
    val searchType: ListenMode
    data class RawQuery(
        override val query: String,
        override val searchType: ListenMode,
    ) : SearchQuery

    data class MediaUri(
        override val query: String,
        override val searchType: ListenMode,
    ) : SearchQuery
}
