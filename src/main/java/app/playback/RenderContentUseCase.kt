package app.playback

import domain.ContentRenderer

/**
 * Delegates [ContentRenderer.moveMediaItem] and surfaces any thrown error as [Result.failure].
 */
public class RenderContentUseCase(
    private val renderer: ContentRenderer,
) {
    /**
     * Failures come back as a value rather than propagating to the caller.
     */
    public suspend fun render(
        contentId: String,
        title: String,
    ): Result<Unit> = runCatching { renderer.moveMediaItem(contentId, title) }
}
