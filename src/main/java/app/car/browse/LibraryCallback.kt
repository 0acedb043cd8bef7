/*
 * Answers media3's browse calls for the car. The root is answered at once, while children load on
 * the given coroutine scope and come back as Guava futures. Playback lookups go straight to
 * CarBrowseTree. Page ids are written by toPageIdString and read back by parsePageId, so the two
 * must stay in step.
 */
package app.car.browse

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService.LibraryParams
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import app.car.CarRequest
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.guava.future

/**
 * Serves the browse tree to Android Auto: the root is the app's tabs page, and each page's
 * children come from CarBrowseTree.
 */
class LibraryCallback(
    private val coroutineScope: CoroutineScope,
    private val browseTree: CarBrowseTree,
) : CarLibraryCallback {

    /**
     * Completes immediately, with no loading, and passes the browser's params back unchanged in
     * the result.
     */
    override fun onGetLibraryRoot(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<MediaItem>> = Futures.immediateFuture(LibraryResult.ofItem(rootItem(), params))

    /**
     * The whole page is returned at once; page and pageSize are not applied. An unknown parent id
     * or a failed load gives an error result.
     */
    override fun onGetChildren(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        parentId: String,
        page: Int,
        pageSize: Int,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> = coroutineScope.future {
        // Works in two stages. A parent id that parsePageId can't read becomes a failure and joins
        // a failed load in the second fold. There, every failure maps to RESULT_ERROR_UNKNOWN and
        // its cause is dropped.
        runCatching { parentId.parsePageId() }
            .fold({ browseTree.loadChildren(it) }, { Result.failure(it) })
            .fold(
                { LibraryResult.ofItemList(it.items, params) },
                { LibraryResult.ofError(LibraryResult.RESULT_ERROR_UNKNOWN) },
            )
    }

    /**
     * Passes the id on untouched; no page id is parsed here, so reading the media id is up to
     * CarBrowseTree.
     */
    override suspend fun loadItem(mediaId: String): Result<MediaSession.MediaItemsWithStartPosition> =
        browseTree.loadItem(mediaId)

    /**
     * Browsable but not playable, so the car opens it as a folder; its id comes back as
     * onGetChildren's parentId.
     */
    private fun rootItem(): MediaItem = MediaItem.Builder()
        .setMediaId(CarRequest.Tabs.toPageIdString())
        .setMediaMetadata(
            MediaMetadata.Builder()
                .setIsBrowsable(true)
                .setIsPlayable(false)
                .build(),
        ).build()
}
