package app.car.browse

import androidx.media3.common.MediaMetadata
import artwork.ArtworkUriMapper
import browse.Row
import media.mapping.MediaIdMapper
import model.CarItem
import model.CarPage
import model.ItemTarget
import app.player.MediaId

internal class CarPageMapper(
    private val mediaIdMapper: MediaIdMapper,
    private val styleBundleMapper: ContentStyleHints,
    private val artworkUriMapper: ArtworkUriMapper,
) {
    /**
     * A null URL yields null artwork; otherwise the remote URL is translated to a local URI keyed
     * by the title.
     */
    private fun mapArtworkUri(url: String?, title: String): String? = url?.let {
            artworkUriMapper.toLocalUri(
                remoteUrl = url,
                resourceName = title,
            )
        }

    /**
     * The item is copied with the translated artwork URL before building metadata, so the source
     * CarItem keeps its remote URL.
     */
    private fun toCarItem(item: CarItem, playlistId: String): Row = buildCarItem(
        item.target.toMediaId(), item.copy(artworkUrl = mapArtworkUri(item.artworkUrl, item.title))
            .buildMediaItem(
                styleBundleMapper.buildContentStyleHints(
                    item.primaryStyle,
                    item.secondaryStyle,
                    item.tertiaryStyle,
                    playlistId,
                ).toBundle(),
            ),
    )

    /**
     * Content targets become media IDs via the mapper; page targets become page ID strings that
     * parsePageId reads back.
     */
    private fun ItemTarget.toMediaId(): String = when (this) {
        is ItemTarget.Content.Live -> mediaIdMapper.toMediaId(MediaId.Live(stationId))
        is ItemTarget.Content.Aod -> {
            mediaIdMapper.toMediaId(
                MediaId.Aod(aodId),
            )
        }

        is ItemTarget.Page -> id.toPageIdString()
    }

    private fun buildCarItem(id: String, mediaItem: MediaMetadata): Row =
        Row.Builder().setMediaId(id).setMediaMetadata(mediaItem).build()

    /**
     * Sections are flattened into one list in order, and each section's id is passed to the style
     * hints.
     */
    fun mapPage(carPage: CarPage, itemMappingCallback: (CarItem, Row) -> Unit): CarSection = CarSection(
        items = carPage.sections.flatMap { section ->
            section.items.map { carItem ->
                toCarItem(carItem, section.id)
                    .also { itemMappingCallback(carItem, it) }
            }
        },
    )
}
