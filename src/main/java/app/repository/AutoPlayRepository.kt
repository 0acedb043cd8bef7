/*
 * Answers synchronously, for each id, whether auto-play is on for it.
 */
package app.repository

interface AutoPlayRepository {
    fun isAutoPlay(id: String): Boolean
}
