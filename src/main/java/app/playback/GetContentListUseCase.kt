package app.playback

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

public class GetContentListUseCase(
    private val contentListRepository: ContentListRepository,
) {
    /**
     * Covers only a throwing getItems() call; errors emitted later by the flow still reach the
     * collector.
     */
    public fun getContentList(): Flow<List<Identifiers>> = runCatching {
        contentListRepository.getItems()
    }.getOrElse { flowOf(emptyList()) }
}
