/*
 * Watches the repository's live metadata stream and passes each diffusion that differs from the
 * previous one in id, url or typeId to the metadata updater. A diffusion is passed on only if it
 * has an id, a playable media type and is live or a replay. Because of collectLatest, a newer
 * emission cancels an update that is still running.
 */
package com.talviren.domain.player.usecase.live

import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import playback.PlaybackHelper
import com.talviren.player.playback.Playback
import com.talviren.domain.player.repository.PlayerRepository
import th.Diffusion
import th.isLive
import th.isReplay

class ProvideNordeNorDataUseCase @Inject constructor(
    private val playerRepository: PlayerRepository,
    private val liveMetadataUpdater: LiveMetadataUpdater,
    private val playbackHelper: PlaybackHelper
) {
    suspend operator fun invoke() = playerRepository.liveMetadata()
        .distinctUntilChanged { old, new -> old.matchesMetadata(new) }
        .collectLatest {
            it?.takeIf { diffusion -> diffusion.id() != null && diffusion.isUpdatable() }
                ?.let { diffusion -> liveMetadataUpdater.update(diffusion) }
        }

    /**
     * A null matches a null, so repeated null emissions are collapsed into one; a null also
     * matches a diffusion whose id, url and typeId are all null.
     */
    private fun Diffusion?.matchesMetadata(another: Diffusion?) =
        this?.id() == another?.id() &&
                this?.url() == another?.url() &&
                this?.typeId() == another?.typeId()

    // Any media type the player knows can be played.
    private fun PlaybackHelper.isPlayable(mediaType: Int?) = mediaType != null && mediaType != Playback.TYPE_UNKNOWN

    private fun Diffusion?.isUpdatable() =
        playbackHelper.isPlayable(this?.mediaType()) &&
                (isLive() || isReplay())
}
