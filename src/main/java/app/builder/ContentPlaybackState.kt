/*
 * The playback state of one content item. It is itself a Zone, so it can be handled wherever zones
 * are. Buffering, NotConcerned, Paused and Stopped sit beside the PausableState group.
 */
package app.builder

sealed interface ContentPlaybackState : Zone {

    /**
     * Every state carries the content it refers to.
     */
    val contentId: String

    data class Buffering(override val contentId: String) : ContentPlaybackState

    /**
     * Even NotConcerned names its content, so every state stays tied to an item.
     */
    data class NotConcerned(override val contentId: String) : ContentPlaybackState

    /**
     * Pausable and NotPausable are grouped so a single check on PausableState covers both.
     */
    sealed interface PausableState : ContentPlaybackState {
        data class Pausable(override val contentId: String) : PausableState
        data class NotPausable(override val contentId: String) : PausableState
    }

    data class Paused(override val contentId: String) : ContentPlaybackState

    data class Stopped(override val contentId: String) : ContentPlaybackState
}
