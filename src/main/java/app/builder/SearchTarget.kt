/*
 * Lives is a singleton; Podcasts compares by name, so targets with equal names are equal.
 */
package app.builder

/**
 * What a failed player search was looking for: a live (no name) or a podcast by name.
 */
sealed interface SearchTarget {
    data object Lives : SearchTarget

    data class Podcasts(val name: String) : SearchTarget
}
