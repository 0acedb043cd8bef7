package app.usecase

import app.builder.ContentListType
import app.builder.DslFactory
import app.builder.MediaAction
import app.repository.PlayerInteractionRepository
import fr.talviren.domain.models.Action
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionMapper(
    private val playerInteractionRepository: PlayerInteractionRepository,
    private val modelsFactory: DslFactory
) {
    fun actionFlow(): Flow<Action> = ActionMapFlow(playerInteractionRepository.observeInteractions(), this)

    /**
     * Bookmark and favorite both become an add-to-list action and differ only in the target list;
     * only these two carry the media's analytics block.
     */
    private fun actionFrom(mediaAction: MediaAction): Action = when (mediaAction) {
        is MediaAction.BookmarkAction -> modelsFactory.action {
            setCurrentLayoutBlock { mediaAction.analytics }
        }.addToList(
            contentId = mediaAction.mediaId,
            contentList = ContentListType.Bookmark,
            params = mediaAction.params
        )
        is MediaAction.FavoriteAction -> modelsFactory.action {
            setCurrentLayoutBlock { mediaAction.analytics }
        }.addToList(
            contentId = mediaAction.mediaId,
            contentList = ContentListType.Favorite,
            params = mediaAction.params
        )
        is MediaAction.DownloadAction -> modelsFactory.action {
        }.download(mediaAction.mediaId)
        is MediaAction.NavigationAction -> modelsFactory.action {
        }.openLayout(
            layout = modelsFactory.layoutRequest {
            }.createDefault(mediaAction.destinationId)
        )
        is MediaAction.ShareAction -> modelsFactory.action {
        }.share(mediaAction.shareId)
    }

    /**
     * Hand-written mapping flow: collecting it collects the interaction flow and converts each
     * element in order on the collector's coroutine, with no buffering.
     */
    private class ActionMapFlow(
        private val upstream: Flow<MediaAction>,
        private val mapper: ActionMapper
    ) : Flow<Action> {
        override suspend fun collect(collector: FlowCollector<Action>) {
            upstream.collect(ActionMapCollector(collector, mapper))
        }
    }

    private class ActionMapCollector(
        private val downstream: FlowCollector<Action>,
        private val mapper: ActionMapper
    ) : FlowCollector<MediaAction> {
        /**
         * Each interaction is mapped and emitted before the next is received, so downstream
         * backpressure reaches the upstream.
         */
        override suspend fun emit(value: MediaAction) {
            val action = mapper.actionFrom(value)
            downstream.emit(action)
        }
    }
}
