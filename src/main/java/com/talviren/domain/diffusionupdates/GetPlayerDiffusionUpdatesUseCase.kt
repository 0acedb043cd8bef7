package com.talviren.domain.diffusionupdates

import com.talviren.domain.player.usecase.GetPlayerStateUseCase
import diffusionupdate.DiffusionUpdate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.scan

class GetPlayerDiffusionUpdatesUseCase @Inject constructor(
    private val getPlayerStateEntityUseCase: GetPlayerStateUseCase
) {
    // Folds each player state into the accumulated state, then emits the updates it yields
    operator fun invoke(): Flow<DiffusionUpdate> {
        return getPlayerStateEntityUseCase()
            .scan(playerStates(), ::buildNewState)
            .flatMapLatest {
                it.updates().asFlow()
            }
    }
}
