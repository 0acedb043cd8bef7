package app.car.browse

import app.player.MediaId
import app.player.MediaRequest
import carlibrary.CarAction.ResolvableItem.PlaylistItem

fun PlaylistItem.toItemList(): List<MediaRequest> = buildItemList()

private fun PlaylistItem.buildItemList(): List<MediaRequest> =
    ids.map { id ->
        MediaRequest
            .builder {
                // Only the entry matching this item's aodId gets the start position
                if (this@buildItemList.aodId == id) {
                    setStartPosition(
                        this@buildItemList.startPosition,
                    )
                }
            }.build(MediaId.AodId(id))
    }
