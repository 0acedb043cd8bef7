/*
 * Pairs a label with the UiAction offered under that label.
 */
package app.progress

data class AccessibilityAction(val label: String, val action: UiAction)
