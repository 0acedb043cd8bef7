/*
 * Builds card items, their click actions, named collections and section lists, giving every
 * argument a default so callers can pass only what differs. @JvmOverloads gives Java callers one
 * overload per trailing optional argument.
 */
package app.content2

import model.CardLayout as PresentationType
import model.Id
import model.ItemAction as Action
import model.ItemCollection
import model.MappedLayout as SectionList
import model.SectionCard as Item

private val defaultPresentationType = PresentationType.GRID

/**
 * Browsable children share the card's own default (GRID), while playable children below default to
 * LIST.
 */
private val defaultBrowsableChildrenType = defaultPresentationType

private val defaultPlayableChildrenType = PresentationType.LIST

/**
 * Defaults to an empty id value.
 */
private fun createId(value: String = ""): Id.Simple = Id.Simple(value)

/**
 * Each call returns a new callback whose click does nothing.
 */
private fun emptyCallback(): Action.Callback = object : Action.Callback {
    override fun onClick() = Unit
}

@JvmOverloads
fun createAction(
    id: Id = createId(),
    callback: Action.Callback = emptyCallback(),
): Action.Click = Action.Click(id = id, callback = callback)

@JvmOverloads
fun createItem(
    name: String = "",
    subtitle: String? = null,
    imageUrl: String? = null,
    action: Action = createAction(),
    presentationType: PresentationType = defaultPresentationType,
    browsableChildrenPresentationType: PresentationType = defaultBrowsableChildrenType,
    playableChildrenPresentationType: PresentationType = defaultPlayableChildrenType,
): Item {
    // Arguments are passed by position, so this order must match the Item constructor's parameter
    // order.
    return Item(name, subtitle, imageUrl, action, presentationType, browsableChildrenPresentationType, playableChildrenPresentationType)
}

@JvmOverloads
fun createCollection(
    name: String? = null,
    items: List<Item> = emptyList(),
): ItemCollection = ItemCollection(name, items)

@JvmOverloads
fun createSectionList(sections: List<ItemCollection> = emptyList()): SectionList = SectionList(sections)
