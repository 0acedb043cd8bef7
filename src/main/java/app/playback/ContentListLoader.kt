package app.playback

import app.player.SaveTarget
import domain.ContentListRepository

class ContentListLoader(private val contentListRepository: ContentListRepository) {

    /**
     * Each list's ids become the set stored for its type.
     */
    suspend fun loadContentList(event: Map<SaveTarget, Any?>) {
        contentListRepository.updateTypes(event.mapValues { (_, ids) -> (ids as Iterable<Any>).toSet() })
    }
}
