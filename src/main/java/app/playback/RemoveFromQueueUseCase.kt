package app.playback

public class RemoveFromQueueUseCase(
    private val queueRepository: PlayerQueueRepository,
    private val renderer: ContentRenderer,
) {
    public suspend fun removeFromQueue(queueId: String, contentId: String): Result<Unit> =
        runCatching {
            val queueIds = queueRepository.getQueueIds()
            // Captured before any removal, so the position reflects the list as it was; indexOf
            // yields -1 when absent.
            val indexToRemove = queueIds.indexOf(contentId)
            // Prepare must run before removeAt, and both before render.
            queueRepository.prepareRemoval(contentId = queueId)
            queueRepository.removeAt(contentId = queueId, index = indexToRemove)
            renderer.render(contentId = queueId, title = contentId)
        }
}
