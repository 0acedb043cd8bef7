/*
 * Two states: NotSelectable, or Selected, which carries whether the row is checked.
 */
package downloaditem

/**
 * Whether a row can be selected for deletion and, when it can, whether it is.
 */
sealed class SelectionState {
    data class Selected(val isSelected: Boolean) : SelectionState()

    object NotSelectable : SelectionState()
}
