/*
 * Models page events as a closed hierarchy, so a when over Playback must cover every case. The
 * data classes compare by value, and the analytics each item event carries may be null.
 */
package gp

import com.talviren.domain.analytic.model.LinkAnalyticsEntity
import com.talviren.domain.player.playlist.AodPlaylistQuery
import com.talviren.domain.template.model.TemplateModuleItemAnalyticsEntity
import com.talviren.domain.template.model.TemplatePage
import com.talviren.radio.talviren.android.screen.base.navigator.To

/**
 * What a template page's items send to the template view model: a click that navigates, a play or
 * stop of a live or an episode, an info-thread play, back, or a (re)start of the page.
 */
sealed class Playback {
    /**
     * A singleton, so every Back event is the same instance.
     */
    object Back : Playback()

    data class Start(val templatePage: TemplatePage) : Playback()

    /**
     * Both click kinds expose navigation, so a handler can navigate from any ItemClick; they
     * differ only in the type of their analytics.
     */
    sealed class ItemClick : Playback() {
        abstract val navigation: To

        data class LinkClick(override val navigation: To, val analytics: LinkAnalyticsEntity?) : ItemClick()

        data class ModuleItemClick(override val navigation: To, val analytics: TemplateModuleItemAnalyticsEntity?) : ItemClick()
    }

    /**
     * playlistContext gives the player the query that builds the playlist around this episode.
     */
    data class PlayAod(
        val diffusionId: String,
        val playlistContext: AodPlaylistQuery,
        val analytics: TemplateModuleItemAnalyticsEntity?,
    ) : Playback()

    data class PlayInfo(
        val diffusionId: String,
        val podcastId: String,
        val position: Long,
        val title: String,
        val subtitle: String,
        val stationId: String,
        val analytics: TemplateModuleItemAnalyticsEntity?,
    ) : Playback()

    data class PlayLive(val stationId: String, val analytics: TemplateModuleItemAnalyticsEntity?) : Playback()

    /**
     * Stop names no live or episode, only optional analytics.
     */
    data class Stop(val analytics: TemplateModuleItemAnalyticsEntity?) : Playback()
}
