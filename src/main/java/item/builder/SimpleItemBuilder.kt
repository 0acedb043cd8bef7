/*
 * Titles come through a mapper and must be set before build, which otherwise throws
 * IllegalArgumentException; the icon id is set directly.
 */
package item.builder

import app.player.Item
import app.player.PlayerAction2

/**
 * Collects a simple sheet item; the titles are required, an action that maps to nothing becomes
 * NoAction, and the icon may stay null.
 */
class SimpleItemBuilder {
    private var titles: Item.Simple.Titles? = null
    private var action: PlayerAction2 = PlayerAction2.NoAction
    private var iconId: String? = null

    fun <T> setItemStyle(value: T, map: (T) -> PlayerAction2?) {
        // A mapper returning null resets the action to NoAction, even if an earlier call had set a
        // real one.
        action = map(value) ?: PlayerAction2.NoAction
    }
    fun <T> setTitles(value: T, map: (T) -> Item.Simple.Titles) { titles = map(value) }
    fun setIconId(iconId: String) { this.iconId = iconId }

    fun build(): Item.Simple = Item.Simple(
        titles = requireNotNull(titles) { "SimpleItemBuilder build titles must not be null" },
        action = action,
        iconId = iconId,
    )
}
