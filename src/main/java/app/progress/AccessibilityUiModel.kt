package app.progress

/**
 * The actions list is the only way these entries become invokable; description texts carry no
 * behaviour.
 */
data class AccessibilityUiModel(
    val description: String,
    val stateDescription: String,
    val actions: UiList<AccessibilityAction>
)
