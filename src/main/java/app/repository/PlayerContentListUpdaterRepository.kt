/*
 * Pushes a map of content lists, keyed by type, to the player.
 */
package app.repository

import app.builder.ContentListType

interface PlayerContentListUpdaterRepository {
    fun updateContentList(contentList: Map<ContentListType, Any?>)
}
