/*
 * Serves settings pages from JSON strings held in the app instead of fetching them.
 * getLayoutSettings chooses the JSON by request id, decodes it into a LayoutResponse with the
 * injected Json, and passes that response to the layout mapper to get a LayoutBuilder.
 */
package app.repository

import app.json.CreditsLayout
import app.json.FollowedPodcastsLayout
import app.json.NotificationsLayout
import app.json.PlaylistLayout
import app.json.RecommendationPageContent
import app.json.SettingsScreenJson
import app.json.ThemeScreenJson
import app.layout5.LayoutBuilder
import app.mapper.LayoutMapper
import fr.talviren.domain.models.LayoutRequest
import kotlinx.serialization.json.Json
import zenreto.models.LayoutResponse

/**
 * Decodes the settings page named by the request id from the JSON kept in app.json.
 */
class LocalLayoutSettingsRepository(
    private val zenretoLayoutMapper: LayoutMapper,
    private val serializer: Json,
) : LayoutSettingsRepository {

    /**
     * Decoding runs on every call and nothing is cached. An unknown id throws
     * IllegalArgumentException from settingsJson before any decoding starts, and malformed JSON
     * surfaces as a serialization exception from decodeFromString. Only the notifications page
     * varies with the request, through isNotificationGranted.
     */
    override fun getLayoutSettings(layoutRequest: LayoutRequest.Settings): LayoutBuilder =
        zenretoLayoutMapper.createLayout(
            serializer.decodeFromString<LayoutResponse>(settingsJson(layoutRequest))
        )

    // Each id is the one its page declares in its own JSON.
    private fun settingsJson(layoutRequest: LayoutRequest.Settings): String = when (layoutRequest.id) {
        "settings" -> SettingsScreenJson.settingsJson()
        "theme" -> ThemeScreenJson.themeJson()
        "notifications" -> NotificationsLayout.notificationsJson(layoutRequest.isNotificationGranted)
        "playlist" -> PlaylistLayout.playlistJson()
        "reco" -> RecommendationPageContent.getRecommendationPageJson()
        "followedPodcasts" -> FollowedPodcastsLayout.followedPodcastsJson()
        "credits" -> CreditsLayout.creditsJson()
        else -> throw IllegalArgumentException("No settings layout for <${layoutRequest.id}>")
    }
}
