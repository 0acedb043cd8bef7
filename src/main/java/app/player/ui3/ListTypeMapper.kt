/*
 * Gives each save target two icon types: a plain one for adding and a filled or removal one for
 * removing. `DynamicItemUiMapper` chooses between them by the edit's direction.
 */
package app.player.ui3

import app.di15.ActionType
import app.player.SaveTarget

object ListTypeMapper {
    fun toAction(listType: SaveTarget): ActionType {
        return when (listType) {
            SaveTarget.Bookmark -> ActionType.Bookmark
            SaveTarget.Favorite -> ActionType.Favorite
            SaveTarget.Queue -> ActionType.AddToQueue
        }
    }

    /**
     * For Queue the second icon is a removal icon, not a filled one. The two functions must stay
     * exhaustive over `SaveTarget` for the caller's `when` to work.
     */
    fun toFilledAction(listType: SaveTarget): ActionType {
        return when (listType) {
            SaveTarget.Bookmark -> ActionType.BookmarkFilled
            SaveTarget.Favorite -> ActionType.FavoriteFilled
            SaveTarget.Queue -> ActionType.RemoveFromQueue
        }
    }
}
