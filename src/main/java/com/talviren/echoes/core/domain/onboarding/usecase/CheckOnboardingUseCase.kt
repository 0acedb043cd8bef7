/*
 * Starts an onboarding check by posting a CheckOnboardingCallEvent. The outcome comes back from
 * OnboardingDomain as a CheckOnboardingResultEvent, not from exec.
 */
package com.talviren.echoes.core.domain.onboarding.usecase

import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.onboarding.OnboardingDomain
import com.talviren.echoes.core.domain.onboarding.event.CheckOnboardingCallEvent

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class CheckOnboardingUseCase @Inject constructor(eventBus: EventBus) : AbstractUseCase(eventBus) {

    /**
     * Injecting this requires an OnboardingDomain instance, whose init registers it on the
     * EventBus as the subscriber for the call event.
     */
    @Inject
    lateinit var onboardingDomain: OnboardingDomain

    fun exec() {
        post(CheckOnboardingCallEvent())
    }
}
