/*
 * Holds the state and click callbacks of episode action buttons as plain data, grouped into row
 * shapes for an episode card and for episode details. Because the handlers are lambdas, two of
 * these data classes are equal only when they hold the very same lambda instances.
 */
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

/** The bookmark button of an episode's action row; [isBookmarked] picks the filled icon. */
data class BookmarkProperty(
    val labelRes: TextResource,
    val isEnabled: Boolean,
    val isBookmarked: Boolean,
    val onClick: () -> Unit,
)

/** The download button of an episode's action row; [dataSource] is the download's progress. */
data class DownloadProperty(
    val labelRes: TextResource,
    val isEnabled: Boolean,
    val dataSource: com.talviren.design.compose.widgets.progress.ProgressState,
    val onClick: () -> Unit,
)

/** The buttons of an episode card: download, bookmark, then one text [action]. */
data class EpisodeActionRowProperty(
    val download: DownloadProperty,
    val bookmark: BookmarkProperty,
    val action: Action,
) {
    /**
     * The card's text action uses the design system's ButtonContent and ClickAction rather than a
     * plain lambda, unlike the icon buttons beside it.
     */
    data class Action(
        val content: com.talviren.design.compose.widgets.button.content.ButtonContent,
        val clickListener: com.talviren.design.utils.ClickAction,
        val enabled: Boolean,
    )
}

/** The buttons of an episode's details: bookmark, download, add to playlist and share. */
data class EpisodeDetailsActionRowProperty(
    val bookmark: BookmarkProperty,
    val download: DownloadProperty,
    val playlist: PlaylistProperty,
    val share: ShareProperty,
)
