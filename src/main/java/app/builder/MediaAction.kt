/*
 * This is a closed set of five media operations, where only Favorite and Bookmark carry optional
 * params and analytics and the others hold a single id.
 */
package app.builder

sealed interface MediaAction {

    data class Favorite(
        val mediaId: String,
        val params: Map<*, *>?,
        val analytics: Analytics?
    ) : MediaAction

    data class Bookmark(
        val mediaId: String,
        val params: Map<*, *>?,
        val analytics: Analytics?
    ) : MediaAction

    data class Share(val id: String) : MediaAction

    data class Navigation(val destinationId: String) : MediaAction

    data class Download(val mediaId: String) : MediaAction
}
