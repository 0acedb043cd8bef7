package app.di11

/**
 * The layout ids of the car's root tabs.
 */
data class AndroidAutoLayoutConfiguration(
    val directsLayoutId: String,
    val podcastsLayoutId: String,
    val libraryLayoutId: String,
)
