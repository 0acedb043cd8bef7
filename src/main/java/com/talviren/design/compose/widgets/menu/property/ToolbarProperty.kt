package com.talviren.design.compose.widgets.menu.property

/**
 * Represents toolbar properties.
 *
 * @param mode the toolbar [ToolbarMode]
 * @param items the toolbar list of items
 */
data class ToolbarProperty<T>(
    val mode: ToolbarMode,
    val items: List<T>,
) {

    /**
     * Only these two display modes exist for a toolbar.
     */
    enum class ToolbarMode {
        APPEARS_WHEN_SCROLLING,
        FIXED
    }
}
