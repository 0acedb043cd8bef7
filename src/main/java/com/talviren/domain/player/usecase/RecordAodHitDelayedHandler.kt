/*
 * Adapts useCase.onRecordAodHit into a plain (String) -> Unit callback taking the diffusion id.
 */
package com.talviren.domain.player.usecase

internal class RecordAodHitDelayedHandler(
    private val useCase: PlayerInitializeUseCase,
) : (String) -> Unit {
    override operator fun invoke(aodDiffusionId: String) {
        useCase.onRecordAodHit(aodDiffusionId)
    }
}
