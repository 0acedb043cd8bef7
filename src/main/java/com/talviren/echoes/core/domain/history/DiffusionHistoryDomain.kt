/*
 * Records listening progress for on-demand diffusions. It registers on the event bus at
 * construction and receives playback-state events on a background thread. For playing, paused or
 * stopped states with a positive duration and position, it stores a DiffusionHistory and then
 * posts a sticky update event carrying the mapped DTO. It also keeps the latest media controller
 * from the sticky ready event.
 */
package com.talviren.echoes.core.domain.history

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import com.talviren.echoes.core.data.echoes.history.DiffusionHistoryDatastore
import com.talviren.echoes.core.data.echoes.history.entity.DiffusionHistory
import com.talviren.echoes.core.domain.history.event.DiffusionHistoryUpdatedEvent
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto
import com.talviren.echoes.core.domain.player.catalog.utils.MediaIdHelper
import com.talviren.echoes.core.domain.player.dto.PlayerMetadataDto
import com.talviren.echoes.core.domain.player.event.PlayerMediaControllerOnReadyEvent
import com.talviren.echoes.core.domain.player.event.PlayerPlaybackStateChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiffusionHistoryDomain(
    private val eventBus: EventBus,
    private val diffusionHistoryDatastore: DiffusionHistoryDatastore
) {

    companion object {
        private val LOG_TAG: String = DiffusionHistoryDomain::class.java.simpleName
    }

    private val diffusionHistoryDtoMapper: DiffusionHistoryDto.Mapper by lazy {
        DiffusionHistoryDto.Mapper()
    }

    private var mediaController: MediaControllerCompat? = null
    private var currentPlayerMetadata: PlayerMetadataDto? = null

    /**
     * Subscribers can fire as soon as construction ends, and ASYNC delivery writes the two var
     * fields from background threads.
     */
    init {
        eventBus.register(this)
    }

    fun getDiffusionHistory(diffusionId: String): DiffusionHistory? =
        diffusionHistoryDatastore.getDiffusionHistory(diffusionId)

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: PlayerPlaybackStateChangedEvent) {
        Log.v(LOG_TAG, "onPlayerPlaybackStateChangedEvent")
        // Events whose media id does not parse as an on-demand diffusion id give null and are
        // ignored.
        MediaIdHelper.parseAodDiffusionId(event.mediaId)?.let { diffusionId ->
            onPlaybackStateChanged(
                event.playbackState,
                diffusionId,
                event.mediaDuration,
                event.mediaCurrentPositionInMillis
            )
        }
    }

    /**
     * Because the event is sticky, the last one posted before registration is delivered right
     * after register, so the controller is set even if the player was ready earlier.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    fun onEvent(event: PlayerMediaControllerOnReadyEvent) {
        Log.v(LOG_TAG, "onPlayerMediaControllerOnReadyEvent")
        mediaController = event.mediaController
    }

    private fun onPlaybackStateChanged(
        playbackState: Int,
        aodDiffusionId: String,
        durationInMillis: Long,
        currentPositionInMillis: Long
    ) {
        // A zero or negative duration or position stores nothing; for example, position 0 at the
        // start of playback writes no entry.
        if (durationInMillis <= 0L || currentPositionInMillis <= 0) {
            return
        }

        // Other states, such as buffering, fall through and store nothing.
        when (playbackState) {
            PlaybackStateCompat.STATE_PLAYING,
            PlaybackStateCompat.STATE_STOPPED,
            PlaybackStateCompat.STATE_PAUSED -> {
                // The entry counts as completed only when position equals duration exactly: 180000
                // of 180000 ms is completed, 179999 is not.
                val diffusionHistory = DiffusionHistory(
                    diffusionId = aodDiffusionId,
                    durationInMillis = durationInMillis,
                    progressPositionInMillis = currentPositionInMillis,
                    hasBeenCompleted = durationInMillis == currentPositionInMillis
                )
                diffusionHistoryDatastore.storeDiffusionHistory(diffusionHistory)
                val diffusionHistoryDto = diffusionHistoryDtoMapper.fromEntity(diffusionHistory)
                // Posted as sticky so that a subscriber registering later still receives the
                // latest update.
                eventBus.postSticky(DiffusionHistoryUpdatedEvent(diffusionHistoryDto))
            }
        }
    }
}
