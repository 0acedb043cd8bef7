/*
 * Turns the stream of player media interactions into domain actions. actionFlow wraps the
 * repository's interaction flow in a custom Flow. Each collection of that flow subscribes to the
 * upstream and runs every MediaAction through actionFrom before emitting the result downstream, so
 * mapping is done lazily and on the collector's coroutine. Bookmark and Favorite become
 * content-list edits, Download a download, Navigation the opening of a default layout, and Share a
 * share action.
 */
package app.usecase

import app.builder.ContentListType
import app.builder.DslFactory
import app.builder.MediaAction
import app.repository.PlayerInteractionRepository
import fr.talviren.domain.models.Action
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionMapper internal constructor(
    private val playerInteractionRepository: PlayerInteractionRepository,
    private val modelsFactory: DslFactory
) {
    fun actionFlow(): Flow<Action> = ActionMapFlow(playerInteractionRepository.observeInteractions(), this)

    /**
     * Each branch builds its action through the factory's builder, and only Bookmark and Favorite
     * set a current layout.
     */
    private fun actionFrom(mediaAction: MediaAction): Action = when (mediaAction) {
        is MediaAction.Bookmark -> modelsFactory.action {
            // The !! throws if analytics is null, and that exception ends the collection of
            // actionFlow.
            setCurrentLayout { mediaAction.analytics!! }
        }.editContentList(
            id = mediaAction.mediaId,
            listType = ContentListType.Bookmark,
            metadata = mediaAction.params as Map<String, String>?
        )
        is MediaAction.Favorite -> modelsFactory.action {
            setCurrentLayout { mediaAction.analytics!! }
        }.editContentList(
            id = mediaAction.mediaId,
            listType = ContentListType.Favorite,
            metadata = mediaAction.params as Map<String, String>?
        )
        is MediaAction.Download -> modelsFactory.action {
        }.downloadContent(mediaAction.mediaId)
        is MediaAction.Navigation -> modelsFactory.action {
        }.openLayout(
            layoutRequest = modelsFactory.layoutRequest {
            }.createDefault(mediaAction.destinationId)
        )
        is MediaAction.Share -> modelsFactory.action {
        }.share(mediaAction.id)
    }

    private class ActionMapFlow(
        private val upstream: Flow<MediaAction>,
        private val mapper: ActionMapper
    ) : Flow<Action> {
        override suspend fun collect(collector: FlowCollector<Action>) {
            // No buffering happens here, and each collect starts a fresh upstream collection.
            upstream.collect(ActionMapCollector(collector, mapper))
        }
    }

    private class ActionMapCollector(
        private val downstream: FlowCollector<Action>,
        private val mapper: ActionMapper
    ) : FlowCollector<MediaAction> {
        override suspend fun emit(value: MediaAction) {
            // emit suspends until downstream has handled the action, so upstream emission is paced
            // by the consumer.
            val action = mapper.actionFrom(value)
            downstream.emit(action)
        }
    }
}
