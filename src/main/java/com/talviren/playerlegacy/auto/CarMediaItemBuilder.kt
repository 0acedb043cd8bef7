/*
 * Turns a browse request into a MediaBrowserCompat.MediaItem for the car UI, using a playable item
 * that must already be in the media provider. On-demand items are looked up by uuid and fall back
 * to the item's art uri. Live items are looked up under a converted media id and fall back to the
 * item's cast image uri. In both cases the chosen image passes through the uri mapper before the
 * shared mapping step, and only live items can carry a car style extras bundle.
 */
package com.talviren.playerlegacy.auto

import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import browser.BrowserItemRequest
import carstyle.CarStyleBuilder
import com.talviren.player.provider.implementation.model.BrowserItemMapper
import com.talviren.player.provider.implementation.model.PlayableItem
import com.talviren.playerlegacy.provider.AppRFMediaProvider
import image.ImageUriMapper
import javax.inject.Inject
import mediaid.MediaIdHelper

class CarMediaItemBuilder @Inject constructor(
    private val mediaProvider: AppRFMediaProvider,
    private val imageUriMapper: ImageUriMapper,
    private val carStyleBuilder: CarStyleBuilder,
) {
    /**
     * A null media id gives null extras, so on-demand items, which always pass null, get no style
     * bundle.
     */
    private fun buildExtras(mediaId: String?): Bundle? {
        return mediaId?.let { carStyleBuilder.buildBundle(subtitleMediaId = mediaId) }
    }

    private fun buildMediaItem(
        request: BrowserItemRequest,
        item: PlayableItem,
        uri: Uri?,
        mediaId: String?,
    ): MediaBrowserCompat.MediaItem {
        return BrowserItemMapper.getPlayableFrom(
            request.mediaId(),
            item,
            category = request.category(),
            subtitle = request.title(),
            imageUri = uri,
            extras = buildExtras(mediaId),
        )
    }

    /**
     * requireNotNull throws IllegalArgumentException with this message when nothing is stored
     * under the uuid, so the provider has to be loaded before any build call.
     */
    private suspend fun requireAodItem(uuid: String): PlayableItem {
        return requireNotNull(
            value = mediaProvider.findItemByUuid(uuid),
            lazyMessage = { "media with uuid  $uuid has not been loaded. call load before" },
        )
    }

    private suspend fun requireLiveItem(mediaId: String): PlayableItem {
        // The provider stores live items under a converted media id
        val liveMediaId = MediaIdHelper.toLiveMediaId(mediaId)
        // Only the first match is used, and an empty result throws in the same way as the uuid
        // lookup.
        return requireNotNull(
            value = mediaProvider.findItemsByMediaId(liveMediaId).firstOrNull(),
            lazyMessage = { "live with mediaId  $mediaId has not been loaded. call load before" },
        )
    }

    suspend fun buildAodMediaItem(request: BrowserItemRequest): MediaBrowserCompat.MediaItem {
        val item = requireAodItem(request.uuid())
        // Art from the request takes priority over the stored item's art; when both are null, the
        // mapper is skipped and the item has no image.
        val uri = request.artUri() ?: item.artUri
        val mappedUri = uri?.let {
            imageUriMapper.map(it)
        }
        return buildMediaItem(
            request = request,
            item = item,
            uri = mappedUri,
            mediaId = null,
        )
    }

    suspend fun buildLiveMediaItem(request: BrowserItemRequest, mediaId: String?): MediaBrowserCompat.MediaItem {
        val item = requireLiveItem(request.uuid())
        // Unlike the on-demand path, the fallback here is the item's cast image uri rather than
        // its art uri.
        val uri = request.artUri() ?: item.castImageUri
        val mappedUri = uri?.let {
            imageUriMapper.map(it)
        }
        return buildMediaItem(
            request = request,
            item = item,
            uri = mappedUri,
            mediaId = mediaId,
        )
    }
}
