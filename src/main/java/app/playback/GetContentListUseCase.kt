package app.playback

import app.player.SaveTarget
import domain.ContentListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

public class GetContentListUseCase(
    private val contentListRepository: ContentListRepository,
) {
    /**
     * Covers only a throwing observeTypes() call; errors emitted later by the flow still reach the
     * collector.
     */
    public fun getContentList(): Flow<Map<SaveTarget, Set<Any>>> = runCatching {
        contentListRepository.observeTypes()
    }.getOrElse { flowOf(emptyMap()) }
}
