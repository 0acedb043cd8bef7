package model

/**
 * One auto module of a layout: its title (the group title in the car) and its cards.
 */
data class ItemCollection(
    val title: String?,
    val sections: List<SectionCard>,
)
