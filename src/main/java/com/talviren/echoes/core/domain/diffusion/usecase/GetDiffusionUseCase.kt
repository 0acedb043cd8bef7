package com.talviren.echoes.core.domain.diffusion.usecase

import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.diffusion.DiffusionDomain
import com.talviren.echoes.core.domain.diffusion.event.GetDiffusionCallEvent

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * Get Diffusion by Diffusion Id use case
 *
 * @constructor
 *
 * @param eventBus Event bus the call events are posted on
 */
class GetDiffusionUseCase @Inject constructor(eventBus: EventBus)
    : AbstractUseCase(eventBus) {

    /**
     * Field injection, so the container must populate this before it is read; reading it earlier
     * throws UninitializedPropertyAccessException. exec never reads it, so posting works even when
     * it is unset.
     */
    @Inject
    lateinit var diffusionDomain: DiffusionDomain

    /**
     * Posts a call event requesting the diffusion
     *
     * @param callerUid Caller UniqueID
     * @param diffusionId Diffusion ID
     */
    fun exec(callerUid: Int, diffusionId: String) {
        // Only posts the request and returns; the diffusion arrives later on the bus, and
        // callerUid is what lets the caller pick its own reply.
        post(GetDiffusionCallEvent(callerUid, diffusionId))
    }
}
