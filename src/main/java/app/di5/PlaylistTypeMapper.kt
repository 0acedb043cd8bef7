/*
 * Maps each SavedItemKind to the SaveTarget of the same name. A new kind must be added here before
 * this compiles.
 */
package app.di5

import app.enums.SavedItemKind
import app.player.SaveTarget

fun SavedItemKind.toPlaylistType(): app.player.SaveTarget = when (this) {
    SavedItemKind.Favorite -> app.player.SaveTarget.Favorite
    SavedItemKind.Bookmark -> app.player.SaveTarget.Bookmark
    SavedItemKind.Queue -> app.player.SaveTarget.Queue
}
