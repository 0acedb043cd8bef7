/*
 * Given a song id, adds an item to the player queue, using a media id built from the expression.
 * It then writes the outcome into a shared result reference that the caller reads.
 */
package com.talviren.data.echoes.player

import android.os.Bundle
import com.talviren.domain.player.model.AddedInPlaylistResult
import kotlin.jvm.internal.Ref
import com.talviren.echoes.core.domain.player.catalog.utils.MediaIdHelper
internal class QueueExpressionHandler(
    private val resultRef: Ref.ObjectRef<AddedInPlaylistResult?>,
    private val repository: PlayerDataRepository,
    private val expression: String,
) : (String) -> Unit {

    override fun invoke(songId: String) {
        // No controller counts as success, a controller without a queue as an error.
        resultRef.element = repository.mediaController?.let { controller ->
            controller.queue?.let { queue ->
                val mediaId = songId + MediaIdHelper.buildMediaId(
                    expression,
                    MediaIdHelper.MediaIdFormat.DefaultMediaIdFormat,
                )
                repository.addToQueue(mediaId, Bundle.EMPTY)
                // SUCCESS is set as soon as addToQueue returns; the outcome of that call is not
                // checked here.
                AddedInPlaylistResult.SUCCESS
            } ?: AddedInPlaylistResult.ERROR
        } ?: AddedInPlaylistResult.SUCCESS
    }
}
