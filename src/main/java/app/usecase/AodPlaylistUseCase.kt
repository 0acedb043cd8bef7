package app.usecase

import kotlin.math.min

class AodPlaylistUseCase {
    /**
     * The window starts at aodId and holds 50 items at most. For example, with 80 items and
     * aodId at index 10, items 10 to 59 are returned. A list without aodId, an empty one too,
     * plays aodId alone.
     */
    private fun selectAodWindow(aodId: String, aodList: List<String>): List<String> = when {
        aodId !in aodList -> listOf(aodId)
        else -> aodList.subList(
            fromIndex = aodList.indexOf(aodId),
            toIndex = min(aodList.size, aodList.indexOf(aodId) + MAX_PLAYLIST_SIZE),
        )
    }

    private val MAX_PLAYLIST_SIZE = 50

    fun getAodPlaylist(aodId: String, aodList: List<String>): List<String> {
        return selectAodWindow(aodId, aodList)
    }
}
