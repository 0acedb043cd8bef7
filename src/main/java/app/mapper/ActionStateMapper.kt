/*
 * Turns a user playlist response into a map keyed by ContentListType, pairing song with Favorite,
 * expression with Bookmark and concept with Follow.
 */
package app.mapper

import app.builder.ContentListType
import zenreto.models.UserPlaylistResponse

class ActionStateMapper {

    /**
     * Each field goes in as is.
     */
    fun toActionStates(response: UserPlaylistResponse): Map<ContentListType, List<String>> {
        return mapOf(
            ContentListType.Favorite to response.song,
            ContentListType.Bookmark to response.expression,
            ContentListType.Follow to response.concept
        )
    }
}
