package com.talviren.echoes.core.domain.diffusion.usecase

import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.diffusion.DiffusionDomain
import com.talviren.echoes.core.domain.diffusion.event.GetDiffusionsNewReleasesCallEvent

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * Get new releases diffusions use case
 *
 * @constructor
 *
 * @param eventBus Event bus the call events are posted on
 */
class GetDiffusionsNewReleasesUseCase @Inject constructor(eventBus: EventBus): AbstractUseCase(eventBus) {

    /**
     * Field injection, so the container must populate this before use; exec never reads it and
     * posts regardless.
     */
    @Inject
    lateinit var diffusionDomain: DiffusionDomain

    /** Posts a call event requesting the new releases starting at the given offset */
    fun exec(callerUid: Int, offset: Int) {
        // Returns at once; offset is carried unchanged, and callerUid lets each caller match its
        // own page of results.
        post(GetDiffusionsNewReleasesCallEvent(callerUid, offset))
    }
}
