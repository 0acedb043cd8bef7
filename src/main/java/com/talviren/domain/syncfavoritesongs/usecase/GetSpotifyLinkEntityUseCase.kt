package com.talviren.domain.syncfavoritesongs.usecase

import entity.SpotifyLinkEntity
import javax.inject.Inject
import com.talviren.domain.sync.SyncRepository

class GetSpotifyLinkEntityUseCase @Inject constructor(
    private val syncRepository: SyncRepository,
) {
    /**
     * Repository exceptions are wrapped in a failed Result, which callers must check.
     */
    suspend operator fun invoke(): Result<SpotifyLinkEntity> = runCatching {
        syncRepository.getSpotifyLinkEntity()
    }
}
