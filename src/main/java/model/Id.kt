/*
 * Identifies a card whose tap neither opens nor plays.
 */
package model

/**
 * The id of a click-only card.
 */
sealed interface Id {
    data class Simple(
        val value: String,
    ) : Id
}
