package navigation2

object QueryParser {
    /**
     * Parses a query string into a list of key-value pairs.
     */
    private fun parseQueryStringToPairs(query: String): List<Pair<String, String>> =
        query.split("&").map { pair ->
            val parts = pair.split("=")
            // A pair without "=" yields an empty value; text after a second "=" is dropped, so
            // "a=b=c" gives "a" to "b". No URL decoding is done.
            parts.getOrElse(0) { "" } to parts.getOrElse(1) { "" }
        }

    /**
     * Finds the first value for a given key in a list of key-value pairs.
     */
    private fun List<Pair<String, String>>.findFirstValue(key: String): String? = find { it.first == key }?.second

    /**
     * Extracts the value for a specific query parameter.
     *
     * @param query The query string.
     * @param param The name of the parameter to extract.
     * @return The value of the parameter, or null if not found.
     */
    fun getQueryValue(query: String, param: String): String? {
        // An empty query yields one pair of empty strings, so asking for an empty key returns "".
        val pairs = parseQueryStringToPairs(query)
        // Duplicate keys resolve to their first occurrence.
        return pairs.findFirstValue(param)
    }
}
