package properties

import textresource.TextResource

/** The "add to playlist" button of an episode's action row. */
data class PlaylistProperty(
    val labelRes: TextResource,
    val isEnabled: Boolean,
    val onClick: () -> Unit,
)

/** The share button of an episode's action row. */
data class ShareProperty(
    val labelRes: TextResource,
    val isEnabled: Boolean,
    val onClick: () -> Unit,
)
