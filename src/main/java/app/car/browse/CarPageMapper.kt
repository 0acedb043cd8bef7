/*
 * Turns a mapped layout page into a flat CarSection of media3 MediaItems. Each card's action
 * becomes the item's media ID, and its image URL is passed through the artwork mapper. Its
 * metadata carries extras built from ContentStyleHints.
 */
package app.car.browse

import androidx.media3.common.MediaItem as Row
import androidx.media3.common.MediaMetadata
import app.car.CarRequest
import artwork.ArtworkUriMapper
import media.mapping.MediaIdMapper
import model.SectionCard as CarItem
import model.MappedLayout as CarPage
import model.ItemAction as ItemTarget
import model.Id
import app.player.MediaId

/**
 * Holds no state of its own, so one instance can map any number of pages.
 */
class CarPageMapper(
    private val mediaIdMapper: MediaIdMapper,
    private val styleBundleMapper: ContentStyleHints,
    private val artworkUriMapper: ArtworkUriMapper,
) {
    /**
     * A null URL returns null without calling the mapper; the card title is passed as the item ID.
     */
    private fun mapArtworkUri(url: String?, title: String): String? = url?.let {
            artworkUriMapper.toLocalUri(
                uri = url,
                itemId = title,
            )
        }

    /**
     * The copied card carries the mapped artwork URL, so buildMediaItem sets the local URI. The
     * section title travels to the style hints as playlistId.
     */
    private fun toCarItem(item: CarItem, playlistId: String?): Row = buildCarItem(
        item.action.toMediaId(), item.copy(imageUrl = mapArtworkUri(item.imageUrl, item.title))
            .buildMediaItem(
                styleBundleMapper.buildContentStyleHints(
                    item.cardLayout,
                    item.layoutOnWideScreen,
                    item.layoutOnSmallScreen,
                    playlistId,
                ).toBundle(),
            ),
    )

    /**
     * Play actions become media IDs via the mapper; layout actions become page ID strings that
     * parsePageId reads back.
     */
    private fun ItemTarget.toMediaId(): String = when (this) {
        is ItemTarget.Play.LivePlayback -> mediaIdMapper.toAndroidMediaId(MediaId.LiveId(uuid))
        is ItemTarget.Play.AodPlayback -> {
            mediaIdMapper.toAndroidMediaId(
                MediaId.AodId(id),
            )
        }

        is ItemTarget.OpenLayout -> CarRequest.Layout(request.serialized).toPageIdString()
        is ItemTarget.Click -> when (val id = id) {
            is Id.Simple -> id.value
        }
    }

    /**
     * Both the ID and the metadata are set before build, so the row is complete when it reaches
     * the callback.
     */
    private fun buildCarItem(id: String, mediaItem: MediaMetadata): Row =
        Row.Builder().setMediaId(id).setMediaMetadata(mediaItem).build()

    /**
     * Sections are flattened into one list in order, and each section's title is passed to the
     * style hints as the group title.
     */
    fun mapPage(carPage: CarPage, itemMappingCallback: (CarItem, Row) -> Unit): CarSection = CarSection(
        items = carPage.items.flatMap { section ->
            section.sections.map { carItem ->
                toCarItem(carItem, section.title)
                    .also { itemMappingCallback(carItem, it) }
            }
        },
    )
}
