/*
 * Answers onboarding checks that arrive over the EventBus. It registers itself at construction,
 * then for each CheckOnboardingCallEvent it combines two flags, posts a CheckOnboardingResultEvent
 * and clears the stored onboarding flag.
 */
package com.talviren.echoes.core.domain.onboarding

import com.talviren.echoes.core.data.echoes.onboarding.OnboardingDatastore
import com.talviren.echoes.core.domain.applaunch.AppLaunchDomain
import com.talviren.echoes.core.domain.onboarding.event.CheckOnboardingCallEvent
import com.talviren.echoes.core.domain.onboarding.event.CheckOnboardingResultEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OnboardingDomain(
    private val eventBus: EventBus,
    private val onboardingDatastore: OnboardingDatastore,
    private val appLaunchDomain: AppLaunchDomain
) {

    init {
        eventBus.register(this)
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: CheckOnboardingCallEvent) {
        // Both must be true, so if the app has not been launched before, the result is false
        // whatever the datastore holds.
        val needToShowOnboarding =
            appLaunchDomain.isAppAlreadyLaunched() && onboardingDatastore.needOnboardingToBeShown()
        eventBus.post(CheckOnboardingResultEvent(needToShowOnboarding))
        // This runs after posting, whatever the result, so any later check reads false from the
        // datastore unless something stores true again.
        onboardingDatastore.storeNeedOnboardingToBeShown(false)
    }
}
