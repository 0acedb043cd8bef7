package app.layout5

/**
 * Represents the state of the tabs.
 */
internal class TabsState(
    val tabs: List<Boolean>,
    val selectedIndex: Int
)
