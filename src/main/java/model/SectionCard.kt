package model

/**
 * One card of a module as the car lists it; the three layouts give the content style hints.
 */
data class SectionCard(
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val action: ItemAction,
    val cardLayout: CardLayout,
    val layoutOnWideScreen: CardLayout,
    val layoutOnSmallScreen: CardLayout,
)
