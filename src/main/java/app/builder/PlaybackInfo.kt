/*
 * This is a sealed CardBase type whose one variant pairs a progress value with a content playback
 * state.
 */
package app.builder

sealed interface PlaybackInfo: CardBase {
    data class DurationInfo(
        val progress: Progress.ProgressValue,
        val contentPlaybackState: ContentPlaybackState
    ) : PlaybackInfo
}
