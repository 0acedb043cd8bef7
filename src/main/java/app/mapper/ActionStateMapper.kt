package app.mapper

import app.builder.ContentListType
import zenreto.models.UserPlaylistResponse

class ActionStateMapper {

    /**
     * Each field goes in as is, so a null field stays null in the map.
     */
    fun toActionStates(response: UserPlaylistResponse): Map<ContentListType, Any?> {
        return mapOf(
            ContentListType.Favorite to response.song,
            ContentListType.Bookmark to response.expression,
            ContentListType.Follow to response.concept
        )
    }
}
