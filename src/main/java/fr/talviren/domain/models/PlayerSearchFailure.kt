/*
 * Models a failed player search as either cleared or failed with a query to retry.
 */
package fr.talviren.domain.models

/**
 * What a failed player (voice) search leaves for the app: a query to search again, or nothing.
 */
sealed interface PlayerSearchFailure {
    data object Cleared : PlayerSearchFailure

    data class Failed(val query: String) : PlayerSearchFailure
}
