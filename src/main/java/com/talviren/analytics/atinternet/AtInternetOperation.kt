package com.talviren.analytics.atinternet

import com.talviren.analytics.AnalyticAction

/**
 * One operation can carry several screens and media events at once, with custom objects sent
 * alongside.
 */
data class AtInternetOperation(
    val screens: List<Screen>,
    val medias: List<Media>,
    val customObjects: HashMap<String, Any>,
    val gestures: List<Gesture> = emptyList(),
    val userActions: List<UserAction> = emptyList(),
    val touches: List<Touch> = emptyList(),
    val richMedias: List<RichMedia> = emptyList(),
) : AnalyticAction.Operation() {
    data class Screen(
        val name: String,
        val level2: Int,
        val chapter1: String?,
        val chapter2: String?,
        val chapter3: String?,
        val tag: String? = null
    )

    /**
     * Same fields as Screen, plus the playback state.
     */
    data class Media(
        val name: String,
        val level2: Int,
        val state: MediaState,
        val chapter1: String?,
        val chapter2: String?,
        val chapter3: String?
    )

    /**
     * A click or touch, named and placed like a screen.
     */
    data class Gesture(
        val name: String,
        val level2: Int,
        val chapter1: String?,
        val chapter2: String?,
        val chapter3: String?
    )

    /**
     * A user action filed under levels 2 to 4 (e.g. gestures/player/favoris), with the station and
     * show it concerns.
     */
    data class UserAction(
        val level2: String,
        val level3: String?,
        val level4: String?,
        val stationName: String?,
        val showTitle: String?,
        val title: String? = null
    )

    /**
     * A touch on a control: the action done (e.g. activation), where (origin), its level 2 site
     * and a free text (e.g. the chosen value).
     */
    data class Touch(
        val action: String?,
        val origin: String?,
        val level2: Int,
        val freeText: String?
    )

    /**
     * A live stream's playback state, with its station id, the (server) date as year-month-day
     * and the stream label (Live, Timeshifting, Webradio).
     */
    data class RichMedia(
        val state: MediaState,
        val stationId: Int,
        val date: String?,
        val streamLabel: String?
    )

    enum class MediaState {
        PLAY, PAUSE, STOP
    }
}
