/*
 * Holds the previous and current download lists. of seeds both with the same list.
 */
package app.media

internal data class PreviousAndCurrentDownloads(
    val previous: List<*>,
    val current: List<*>
) {
    companion object {
        fun of(list: List<*>) = PreviousAndCurrentDownloads(list, list)
    }
}
