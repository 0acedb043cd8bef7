package app.player

/**
 * Represents different types of user actions.
 *
 * Each action type carries specific data needed to process the user's interaction.
 */
sealed interface UserAction {

    /**
     * Action for navigation
     * @property destinationId Identifier for the destination
     */
    data class Navigation(val destinationId: String): UserAction

    /**
     * Action for sharing content
     * @property id Identifier of the content to share
     */
    data class Share(val id: String): UserAction

    /**
     * Action for downloading content
     * @property mediaId Identifier of the media to download
     */
    data class Download(val mediaId: String): UserAction

    /**
     * Action for marking content as a favorite
     * @property mediaId Identifier of the media to favorite
     * @property params Additional parameters for the favorite operation
     * @property analytics Analytics data associated with the action
     */
    data class Favorite(
        val mediaId: String,
        val params: Map<*, *>?,
        val analytics: Analytics?
    ): UserAction

    /**
     * Action for bookmarking content
     * @property mediaId Identifier of the media to bookmark
     * @property params Additional parameters for the bookmark operation
     * @property analytics Analytics data associated with the action
     */
    data class Bookmark(
        val mediaId: String,
        val params: Map<*, *>?,
        val analytics: Analytics?
    ): UserAction
}
