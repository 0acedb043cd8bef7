/*
 * Lists, as a sealed hierarchy, the actions a player control can carry, so a when over
 * PlayerAction2 must handle every case listed here. Each case other than NoAction and
 * DownloadAction writes its own equals and hashCode over all of its constructor properties. This
 * gives value equality like a data class, without copy or componentN. Nullable properties hash as
 * 0, and maps compare by their entries. The toString labels differ from the class names, which
 * matters when matching log output.
 */
package app.player

sealed interface PlayerAction2 {

    /**
     * A singleton meaning no action; it prints as None, the same text SleepTimer.TimerOff prints.
     */
    data object NoAction : PlayerAction2 {
        override fun toString(): String = "None"
    }

    /**
     * Equal only when both the sheet and the accessibility values are equal; its text starts with
     * OpenBottomSheet rather than the class name.
     */
    class OpenSheetAction(val bottomSheet: BottomSheet, val accessibility: Accessibility) : PlayerAction2 {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenSheetAction) return false
            if (bottomSheet != other.bottomSheet) return false
            if (accessibility != other.accessibility) return false
            return true
        }

        /**
         * Standard 31-based fold, hash = 31 * bottomSheet.hashCode() + accessibility.hashCode(),
         * so equal instances hash alike as equals requires.
         */
        override fun hashCode(): Int {
            var result = bottomSheet.hashCode()
            result = 31 * result + accessibility.hashCode()
            return result
        }

        override fun toString(): String = "OpenBottomSheet(bottomSheet=$bottomSheet, accessibility=$accessibility)"
    }

    /**
     * Params and analytics may be null; two actions with null params and otherwise equal fields
     * are equal, since null == null holds in Kotlin.
     */
    class FavoriteAction(val mediaId: String, val params: Map<*, *>?, val analytics: Analytics?) : PlayerAction2 {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FavoriteAction) return false
            if (mediaId != other.mediaId) return false
            if (params != other.params) return false
            if (analytics != other.analytics) return false
            return true
        }

        override fun hashCode(): Int {
            var result = mediaId.hashCode()
            // Null fields add 0; for example, with params and analytics both null the result is 31
            // * 31 * mediaId.hashCode().
            result = 31 * result + (params?.hashCode() ?: 0)
            result = 31 * result + (analytics?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints the same Favorite( prefix as PlayerControl's FavoriteControl; the mediaId and
         * params field names tell them apart.
         */
        override fun toString(): String = "Favorite(mediaId=$mediaId, params=$params, analytics=$analytics)"
    }

    class ShareAction(val id: String, val accessibility: Accessibility) : PlayerAction2 {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShareAction) return false
            if (id != other.id) return false
            if (accessibility != other.accessibility) return false
            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + accessibility.hashCode()
            return result
        }

        override fun toString(): String = "Share(id=$id, accessibility=$accessibility)"
    }

    class SleepAction(val accessibility: Accessibility) : PlayerAction2 {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SleepAction) return false
            if (accessibility != other.accessibility) return false
            return true
        }

        /**
         * The hash is just the accessibility hash, the one-field case of the fold.
         */
        override fun hashCode(): Int {
            var result = accessibility.hashCode()
            return result
        }

        override fun toString(): String = "Sleep(accessibility=$accessibility)"
    }

    /**
     * Mirrors FavoriteAction field for field but is a separate type, so a bookmark and a favorite
     * with identical fields are never equal.
     */
    class BookmarkAction(
        val mediaId: String,
        val params: Map<*, *>?,
        val analytics: Analytics?,
    ) : PlayerAction2 {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BookmarkAction) return false
            if (mediaId != other.mediaId) return false
            if (params != other.params) return false
            if (analytics != other.analytics) return false
            return true
        }

        override fun hashCode(): Int {
            var result = mediaId.hashCode()
            result = 31 * result + (params?.hashCode() ?: 0)
            result = 31 * result + (analytics?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Bookmark(mediaId=$mediaId, params=$params, analytics=$analytics)"
    }

    /**
     * As a data class, its equals, hashCode, copy and componentN are generated by Kotlin over all
     * three properties; only toString is written here.
     */
    data class DownloadAction(
        val downloadAction: DownloadOperation,
        val contentId: String,
        val accessibility: Accessibility,
    ) : PlayerAction2 {

        override fun toString(): String =
            "Download(downloadAction=$downloadAction, contentId=$contentId, accessibility=$accessibility)"

        enum class DownloadOperation {
            Add,
            Remove,
        }
    }

    class NavigationAction(val destinationId: String, val accessibility: Accessibility) : PlayerAction2 {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavigationAction) return false
            if (destinationId != other.destinationId) return false
            if (accessibility != other.accessibility) return false
            return true
        }

        override fun hashCode(): Int {
            var result = destinationId.hashCode()
            result = 31 * result + accessibility.hashCode()
            return result
        }

        override fun toString(): String = "Navigation(destinationId=$destinationId, accessibility=$accessibility)"
    }

    /**
     * Unlike the other actions it carries no accessibility or analytics, only the media id and
     * optional params.
     */
    class QueueAction(val mediaId: String, val params: Map<*, *>?) : PlayerAction2 {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QueueAction) return false
            if (mediaId != other.mediaId) return false
            if (params != other.params) return false
            return true
        }

        override fun hashCode(): Int {
            var result = mediaId.hashCode()
            result = 31 * result + (params?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Queue(mediaId=$mediaId, params=$params)"
    }
}
