package model

/**
 * A server layout as the car shows it: its auto modules, in order, one collection each.
 */
data class MappedLayout(
    val items: List<ItemCollection>,
)
