/*
 * Defines the closed set of immutable update messages, each carrying the data for one kind of
 * change, such as player state, toggles, downloads, list membership, highlights or clip progress.
 * The root interface and its two nested groups are sealed, so a `when` over a StateUpdate can be
 * exhaustive, and adding a subtype flags every such branch. Each concrete update is a data class
 * and compares by value.
 */
package fr.talviren.domain.models

import app.builder.Button
import app.builder.ContentListType
import app.builder.DownloadState
import app.builder.HighlightDynamicOrStatic
import app.builder.PermissionState
import app.builder.MediaPlayerState
import app.builder.ProgressState
import kotlin.time.Duration

/**
 * Represent an event tied to some subpart of the application.
 */
public sealed interface StateUpdate {
    public data class Player(
        public val playerState: MediaPlayerState,
    ) : StateUpdate

    public data class Toggle(
        public val contentId: String,
        public val checked: Boolean,
    ) : StateUpdate

    public data class Radio(
        public val contentId: String,
        public val groupId: String?,
        public val checked: Boolean,
    ) : StateUpdate

    public data class Download(
        public val contentId: String,
        public val state: DownloadState,
    ) : StateUpdate

    public data class UserConnection(
        public val isLogged: Boolean,
    ) : StateUpdate

    public data class Progress(
        public val contentId: String,
        public val state: ProgressState,
    ) : StateUpdate

    public data class Notification(
        public val state: PermissionState,
    ) : StateUpdate

    public data class VendorConsent(
        public val vendors: Map<String, Boolean>,
    ) : StateUpdate

    /**
     * Lifts contentId and listType into the parent so handlers can read them before matching Added
     * against Removed.
     */
    public sealed interface ListMembershipChange : StateUpdate {
        public val contentId: String
        public val listType: ContentListType

        public data class Added(
            override val contentId: String,
            override val listType: ContentListType,
        ) : ListMembershipChange

        public data class Removed(
            override val contentId: String,
            override val listType: ContentListType,
        ) : ListMembershipChange
    }

    public data class TopBarMenu(
        val buttons: List<Button>,
    ) : StateUpdate

    public data class Playlist(
        val playlist: List<String>,
        val context: PlaylistContext,
    ) : StateUpdate {

        /**
         * Lets receivers tell apart the two contexts a Playlist update can come from, since the
         * list itself does not say which one produced it.
         */
        public enum class PlaylistContext {
            HIGHLIGHT_BUILDING, PLAYER_PLAYLIST_UPDATE,
        }
    }

    /**
     * Gives both variants a common id, so a consumer can key a highlight update without first
     * matching its variant.
     */
    public sealed interface HighlightChange : StateUpdate {
        public val id: String

        public data class AppendedHighlight(
            val highlight: ScreenModule.ItemsScreenModule,
        ) : HighlightChange {
            /**
             * This id is declared in the body, not the constructor, so equals, hashCode, toString
             * and copy ignore it. It is read once from the module when the instance is built.
             */
            override val id: String = highlight.id
        }

        public data class Status(val appendInfo: Appendable.AppendStatus) : HighlightChange {
            /**
             * As with AppendedHighlight, this id comes from the append status and stays outside
             * data class equality.
             */
            override val id: String = appendInfo.id
        }
    }

    public data class RefreshInfoUpdate(
        val id: String,
        val refreshInfo: HighlightDynamicOrStatic,
    ) : StateUpdate

    public data class RefreshedHighlight(
        val id: String,
        val highlight: ScreenModule,
    ) : StateUpdate

    public data class ClipPlaylistProgress(
        public val mediaCount: Int,
        public val currentIndex: Int,
        public val currentProgress: Duration,
        public val currentMediaDuration: Duration,
    ) : StateUpdate

    public data class ParameterDynamicValue(
        public val value: Parameters.CacheKey,
    ) : StateUpdate

    /**
     * Values are typed as Any, so a reader must check or cast each entry before using it.
     */
    public data class Filter(
        public val layoutId: String,
        public val filter: Map<String, Any>,
    ) : StateUpdate
}
