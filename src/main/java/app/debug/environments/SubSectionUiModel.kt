package app.debug.environments

/**
 * The title shown above one environment section.
 */
data class SubSectionUiModel(
    val title: String
)
