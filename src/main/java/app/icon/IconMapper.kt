package app.icon

import app.di15.ActionType

/**
 * Maps an icon id to its [ActionType], or null when the id is unknown
 */
object IconMapper {
    /**
     * Matching is exact and case-sensitive, so any id outside these four returns null rather than
     * failing.
     */
    fun fromIconId(id: String): ActionType? = when(id) {
        "ic_sleep_filled" -> ActionType.SleepMode
        "ic_document_stroked" -> ActionType.Document
        "ic_share_stroked" -> ActionType.Share
        "ic_podcast_stroked" -> ActionType.Podcast
        else -> null
    }
}
