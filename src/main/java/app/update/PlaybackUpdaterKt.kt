/*
 * Returns a copy of a DurationInfo, the only kind handled, whose progress and content playback
 * state each pass through their own transform function.
 */
package app.update

import app.builder.ContentPlaybackState
import app.builder.PlaybackInfo
import app.builder.Progress

fun PlaybackInfo.updatePlaybackState(
    updateProgress: (Progress.ProgressValue) -> Progress.ProgressValue,
    updateContentPlaybackState: (ContentPlaybackState) -> ContentPlaybackState,
): PlaybackInfo {
    return when (val playbackInfo = this) {
        is PlaybackInfo.DurationInfo ->
            playbackInfo.copy(
                progress = updateProgress.invoke(playbackInfo.progress),
                contentPlaybackState = updateContentPlaybackState.invoke(playbackInfo.contentPlaybackState),
            )
    }
}
