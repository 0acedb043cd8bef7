package navigation

/**
 * Identifies a tab's navigator; the id is also the navigator's key.
 */
data class TabKey(val id: String)
