/*
 * Logs an AOD hit for the given diffusion id, then increments the AOD consume count in the use
 * case's user profile repository.
 */
package com.talviren.domain.player.usecase

import com.talviren.domain.userprofile.model.ConsumeType
import com.talviren.util.ErrorLogger

internal class OnRecordAodHitAction(
    private val aodDiffusionId: String,
    private val useCase: PlayerInitializeUseCase,
) {
    suspend operator fun invoke() {
        ErrorLogger.log("onRecordAodHit(aodDiffusionId=$aodDiffusionId)")
        useCase.userProfileRepository.incrementConsumeCount(ConsumeType.AOD)
    }
}
