package app.builder

sealed interface PlayerState2 : Zone {

    /**
     * Every state carries the content it refers to.
     */
    val contentId: String

    data class Buffering(override val contentId: String) : PlayerState2

    data class NotConcerned(override val contentId: String) : PlayerState2

    /**
     * Pausable and NotPausable are grouped so a single check on PausableState covers both.
     */
    sealed interface PausableState : PlayerState2 {
        data class Pausable(override val contentId: String) : PausableState
        data class NotPausable(override val contentId: String) : PausableState
    }

    data class Paused(override val contentId: String) : PlayerState2

    data class Stopped(override val contentId: String) : PlayerState2
}
