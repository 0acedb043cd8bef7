/*
 * Each switch button names exactly one of these four lists.
 */
package app.builder

/**
 * Which toggle list a switch button belongs to: auto-play, or one of the notification choices.
 */
enum class ButtonListType {
    AutoPlay,
    NewEpisodes,
    Podcast,
    Selection,
}
