package com.talviren.domain.player.provider

import com.talviren.domain.player.catalog.extra.PlayableItemExtras
import com.talviren.player.provider.implementation.model.PlayableItem

// Maps a PlayableItem to a Pair<mediaId, PlayableItem>, or null when it has no media id
object PlayableItemToPair : (PlayableItem) -> Pair<String, PlayableItem>? {
    override operator fun invoke(playableItem: PlayableItem): Pair<String, PlayableItem>? {
        // Only live and AOD extras carry a media id; any other extras type gives null.
        val mediaId = when (
            val playableItemExtras = playableItem.extras.let(PlayableItemExtras.Companion::from)
        ) {
            is PlayableItemExtras.LiveExtras -> playableItemExtras.mediaId
            is PlayableItemExtras.AodExtras -> playableItemExtras.mediaId
            else -> null
        }
        // A missing media id yields null instead of a pair.
        return mediaId?.to(playableItem)
    }
}
