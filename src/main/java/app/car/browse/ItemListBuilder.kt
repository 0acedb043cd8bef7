/*
 * Turns an AodPlayback into one MediaRequest per id, keeping the order and any duplicates. Every
 * entry whose id equals the item's own id gets the start position.
 */
package app.car.browse

import app.player.MediaId
import app.player.MediaRequest
import model.ItemAction.Play.AodPlayback as PlaylistItem

fun PlaylistItem.toItemList(): List<MediaRequest> = buildItemList()

private fun PlaylistItem.buildItemList(): List<MediaRequest> =
    ids.map { id ->
        MediaRequest
            .builder {
                // Only the entry matching this item's id gets the start position
                if (this@buildItemList.id == id) {
                    setStartPosition(
                        this@buildItemList.position,
                    )
                }
            }.build(MediaId.AodId(id))
    }
