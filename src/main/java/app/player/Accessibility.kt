package app.player

/**
 * Accessibility label of a player action, from the action's accessibility text (none when null).
 */
data class Accessibility(val accessibilityText: String?)
