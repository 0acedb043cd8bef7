package app.playback

import app.repository.ContentListRepository

internal class ContentListLoader(private val contentListRepository: ContentListRepository) {

    /**
     * The unchecked cast assumes string keys; a null event passes through as null.
     */
    suspend fun loadContentList(event: Map<*, *>?) {
        contentListRepository.updateContentList(event as Map<String, Any>?)
    }
}
