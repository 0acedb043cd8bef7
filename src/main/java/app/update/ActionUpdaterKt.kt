/*
 * Rebuilds the clip list of an Aod play action from a playlist update, using the part of the
 * playlist that starts at the action's own aodId. Each id becomes an AodClip with a null second
 * value, and the update's context decides whether an existing list is replaced.
 */
package app.update

import fr.talviren.domain.models.Action
import fr.talviren.domain.models.StateUpdate
import fr.talviren.domain.models.StateUpdate.Playlist.PlaylistContext

// Takes at most 30 entries starting at the target, or only the target when it is missing
private fun findSublistFrom(target: String, list: List<String>): List<String> {
    // Example: for the target at index 25 in a 40-entry list, entries 25 to 39 are kept.
    val index = list.indexOfFirst { it == target }
    return if (index == -1) listOf(target) else list.subList(index, endIndex(index, list))
}

private fun endIndex(index: Int, list: List<String>): Int {
    // Keeps subList in bounds: index 5 in a 40-entry list gives 35, and index 25 gives 40.
    return (index + 30).coerceAtMost(list.size)
}

private fun updateAodPlaylist(aod: Action.Play.Aod, list: List<String>): Action.Play.Aod =
    aod.copy(aodList = findSublistFrom(aod.aodId, list).map { AodClip(it, null) })

fun updateAod(update: StateUpdate.Playlist, action: Action.Play.Aod): Action {
    return when (update.context) {
        // While highlights are being built, an action that already holds more than one clip keeps
        // its list, so only an empty or single-entry list is filled.
        PlaylistContext.HIGHLIGHT_BUILDING ->
            if (action.aodList.size <= 1) updateAodPlaylist(action, update.playlist) else action
        // A player playlist update always replaces the clip list, whatever its current size.
        PlaylistContext.PLAYER_PLAYLIST_UPDATE ->
            updateAodPlaylist(action, update.playlist)
    }
}
