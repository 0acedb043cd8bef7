/*
 * Each highlight id gets its own Flow of the group, which may emit null.
 */
package kd

import kotlinx.coroutines.flow.Flow
import ld.Highlight

/** Highlights by id; null while the highlight is unknown. */
interface HighlightRepository {
    fun getHighlights(highlightId: String): Flow<Highlight.Group?>
}
