/*
 * Checks that a position mapped from a listening history update reads back unchanged through
 * ListeningResponseMapper.
 */
package app.mapper

import org.junit.Assert.assertEquals
import org.junit.Test
import zenreto.models.ListeningHistoryItemResponse

// N14: a listening uploaded to the account (on its creation) comes back from the account as the
// same position: the upload writes positionCurseur in the unit the history reads it in.
class ListeningResponseMapperTest {

    @Test
    fun uploadedPositionIsReadBackAsIs() {
        // Only the position, 90, is checked: it must come out of toListeningResponse as 90L,
        // unscaled.
        val progress = ListeningMapper.mapUpdate(ListeningHistoryItemResponse.Update(1_700_000_000_000, "e1", 90))
        assertEquals(90L, ListeningResponseMapper().toListeningResponse(progress).positionCurseur)
    }
}
