/*
 * The closed set of player controls that a click hit can report. A when over it must handle every
 * case.
 */
package analytics

/**
 * What a player click hit reports; analytics3.ClickHitMapper gives each its label. None is not sent.
 */
sealed interface ClickType {
    data object Play : ClickType
    data object Pause : ClickType
    data object Previous : ClickType
    data object Next : ClickType
    data object Forward30 : ClickType
    data object Backward15 : ClickType
    data object Stop : ClickType
    data object SpeedOpen : ClickType
    data object BackToLive : ClickType
    data object SeekBar : ClickType
    data object StickySwipe : ClickType
    /**
     * The only case with data: the chosen speed travels as text, so each distinct speed is a
     * distinct value.
     */
    data class PlaybackSpeed(val speed: String) : ClickType
    data object None : ClickType
}
