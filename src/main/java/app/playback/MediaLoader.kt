/*
 * Builds a Playlist from a list of MediaRequests and an index. Live ids give a one-item playlist
 * prepared with the optional instant. AOD ids go through the queue builder, reuse the current
 * playlist when its tracks match, and otherwise prepare every queued request concurrently.
 * Failures inside these loading steps, thrown or returned, become a failed Result and are reported
 * as an internal error for the selected media id.
 */
package app.playback

import app.player.Media
import app.player.MediaId
import app.player.MediaRequest
import app.player.Playlist
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import playback.error.PlaybackError

class MediaLoader(
    private val mediaUseCase: ContentListType,
    private val reportErrorUseCase: ReportEventUseCase,
    private val aodPlaylistRequestUseCase: PlayerQueueBuilder,
) {
  suspend fun loadMediaAt(
      requests: List<MediaRequest>,
      index: Int,
      angle: Instant? = null,
      current: Playlist? = null,
  ): Result<Playlist> =
      runCatching {
            // Only the upper bound is clamped, so index 5 on three requests selects index 2. A
            // negative index or an empty list makes the lookup throw, and runCatching turns that
            // into a failure.
            val clampedIndex = index.coerceAtMost(requests.lastIndex)
            val mediaRequest = requests[clampedIndex]
            when (mediaRequest.mediaId) {
              is MediaId.LiveId -> loadMediaItem(mediaRequest, angle)
              is MediaId.AodId -> loadItemWithFallback(requests, clampedIndex, mediaRequest, current)
            }
          }
          .getOrElse { Result.failure(it) }

  private suspend fun loadItemWithFallback(
      requests: List<MediaRequest>,
      index: Int,
      request: MediaRequest,
      current: Playlist?,
  ): Result<Playlist> =
      runAndReportErrors(request.mediaId) {
          // Falls back to the given requests when no queue could be built.
          val (nextRequests, newIndex) =
              aodPlaylistRequestUseCase.buildQueue(requests, index)
                  .getOrElse { Pair(requests, index) }
          // When the current playlist already holds these tracks, only its position changes and
          // nothing is prepared again.
          if (current != null && TrackListUpdater.sameTracks(current, nextRequests))
            return@runAndReportErrors Result.success(TrackListUpdater.withTracks(current, nextRequests, newIndex))

          val mediaItems: List<Result<Media>> = fetchAll(requests = nextRequests)
          // An empty list also counts as all failed. reportFailures always throws, so the failure
          // is reported and returned.
          if (mediaItems.count { it.isFailure } == mediaItems.size) {
            reportFailures(mediaItems)
          }
          val validItems = mediaItems.mapNotNull { it.getOrNull() }
          // If the requested item failed, indexOfFirst gives -1 and coerceIn starts the playlist
          // at 0.
          val currentIndex = validItems.indexOfFirst { media -> media.mediaId == request.mediaId }
          val idx = currentIndex.coerceIn(0, validItems.lastIndex)
          return@runAndReportErrors Result.success(Playlist(startingIndex = idx, queue = validItems))
        }

  private suspend fun loadMediaItem(
      mediaRequest: MediaRequest,
      angle: Instant?,
  ): Result<Playlist> =
      runAndReportErrors(mediaRequest.mediaId) {
        mediaUseCase.prepareMedia(mediaRequest, angle).map {
          return@map Playlist(0, listOf(it))
        }
      }

  private suspend fun fetchAll(requests: List<MediaRequest>): List<Result<Media>> {
    return coroutineScope {
      return@coroutineScope requests
          .map { mediaRequest -> async { mediaUseCase.prepareMedia(mediaRequest) } }
          .awaitAll()
    }
  }

  private suspend fun runAndReportErrors(
      mediaId: MediaId,
      block: suspend () -> Result<Playlist>,
  ): Result<Playlist> {
    val result: Result<Playlist> = runCatching { block() }.getOrElse { Result.failure(it) }
    result.onFailure { throwable ->
      runBlocking {
        reportErrorUseCase.reportEvent(PlaybackError.MediaPlaybackError.InternalError(mediaId, throwable))
      }
    }
    return result
  }

  // Rethrows the failure when all items failed for the same kind of reason.
  private fun reportFailures(mediaItems: List<Result<Media>>) {
    val exceptions = mediaItems.mapNotNull { it.exceptionOrNull() }
    // For example, two IOExceptions rethrow the first one, while exceptions of two different
    // classes reach the IllegalStateException.
    if (exceptions.distinctBy { it::class }.size == 1) {
      exceptions.firstOrNull()?.let { throw it }
    }
    throw IllegalStateException("Failed to fetch all media items for different reasons.")
  }
}
