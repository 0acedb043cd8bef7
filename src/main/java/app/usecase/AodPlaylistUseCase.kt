package app.usecase

import kotlin.math.min

class AodPlaylistUseCase {
    /**
     * The window starts at aodId and ends at index 50 at most. For example, with 80 items and
     * aodId at index 10, items 10 to 49 are returned. An empty list plays aodId alone.
     */
    private fun selectAodWindow(aodId: String, aodList: List<String>): List<String> = when {
        aodList.isEmpty() -> listOf(aodId)
        else -> aodList.subList(
            fromIndex = aodList.indexOf(aodId),
            toIndex = min(aodList.size, MAX_PLAYLIST_SIZE),
        )
    }

    private val MAX_PLAYLIST_SIZE = 50

    fun getAodPlaylist(aodId: String, aodList: List<String>): List<String> {
        return selectAodWindow(aodId, aodList)
    }
}
