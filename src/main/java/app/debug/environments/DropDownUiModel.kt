/*
 * Holds an optional label, the value list, selected index and an Int callback.
 */
package app.debug.environments

data class DropDownUiModel(
    val label: String?,
    val values: List<String>,
    val selectedIndex: Int,
    val select: (Int) -> Unit
)
