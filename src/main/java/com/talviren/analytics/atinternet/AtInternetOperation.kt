package com.talviren.analytics.atinternet

import com.talviren.analytics.AnalyticAction

/**
 * One operation can carry several screens and media events at once, with custom objects sent
 * alongside.
 */
data class AtInternetOperation(
    val screens: List<Screen>,
    val medias: List<Media>,
    val customObjects: HashMap<String, Any>
) : AnalyticAction.Operation() {
    data class Screen(
        val name: String,
        val level2: Int,
        val chapter1: String?,
        val chapter2: String?,
        val chapter3: String?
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

    enum class MediaState {
        PLAY, PAUSE, STOP
    }
}
