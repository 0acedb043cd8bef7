/*
 * Sealed models of what a button can show, each identified by a contentId. Nested sealed
 * interfaces group variants that share a field, so a `when` over ContentItem, ActionItem or
 * PlaybackItem can be exhaustive. Callers branch on the variant to choose rendering.
 */
package app.builder

sealed interface ContentItem : ButtonContent {

    val contentId: String

    data class Radio(
        override val contentId: String,
        val groupId: String,
        val checked: Boolean,
    ) : ContentItem

    data class Switch(
        override val contentId: String,
        val toggled: Boolean,
    ) : ContentItem

    /**
     * Icon and Text have identical fields, so only the matched variant type decides whether an
     * icon is drawn.
     */
    sealed interface ActionItem : ContentItem {
        val contentListType: ContentListType

        /** Similar to [Text] but with an icon */
        data class Icon(
            override val contentId: String,
            val actionType: ActionKind,
            override val contentListType: ContentListType,
        ) : ActionItem

        data class Text(
            override val contentId: String,
            val actionType: ActionKind,
            override val contentListType: ContentListType,
        ) : ActionItem
    }

    data class DownloadIcon(
        override val contentId: String,
        val downloadState: DownloadState,
    ) : ContentItem

    /**
     * This is the only variant whose contentId has a default, so it can be built from a permission
     * state alone.
     */
    data class NotificationPermissionRequestState(
        override val contentId: String = "",
        val state: PermissionState,
    ) : ContentItem

    /**
     * As with ActionItem, the Icon and Text variants differ only by type.
     */
    sealed interface PlaybackItem : ContentItem {
        val contentPlaybackState: ContentPlaybackState

        data class Icon(
            override val contentId: String,
            override val contentPlaybackState: ContentPlaybackState,
        ) : PlaybackItem

        data class Text(
            override val contentId: String,
            override val contentPlaybackState: ContentPlaybackState,
        ) : PlaybackItem
    }
}
