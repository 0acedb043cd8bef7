/*
 * Holds a required title and an optional subtitle for action entries.
 */
package ui.model

data class TitlesUiModel(
    val title: String,
    val subtitle: String?
)
