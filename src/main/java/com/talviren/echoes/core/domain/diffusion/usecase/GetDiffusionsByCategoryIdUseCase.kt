package com.talviren.echoes.core.domain.diffusion.usecase

import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.diffusion.DiffusionDomain
import com.talviren.echoes.core.domain.diffusion.event.GetDiffusionsByCategoryIdCallEvent

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * Get diffusions by category id use case
 *
 * @constructor
 *
 * @param eventBus Event bus the call events are posted on
 */
class GetDiffusionsByCategoryIdUseCase @Inject constructor(eventBus: EventBus): AbstractUseCase(eventBus) {

    /**
     * Field injection, so the container must populate this before use; exec never reads it and
     * posts regardless.
     */
    @Inject
    lateinit var diffusionDomain: DiffusionDomain

    /** Posts a call event requesting the diffusions of the given category */
    fun exec(callerUid: Int, categoryId: Int) {
        // Returns at once; results come back asynchronously, and callerUid separates this caller's
        // reply from others for the same category.
        post(GetDiffusionsByCategoryIdCallEvent(callerUid, categoryId))
    }
}
