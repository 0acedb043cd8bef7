/*
 * Starts the explore-screen icon A/B test lookup by posting a call event. The injected
 * ABTestDomain field makes injection build that domain, which registers itself on the bus and
 * answers with the result event.
 */
package com.talviren.echoes.core.domain.abtest.usecase

import com.talviren.echoes.core.domain.abtest.ABTestDomain
import com.talviren.echoes.core.domain.abtest.event.ABTestExploreScreenIconCallEvent
import com.talviren.echoes.core.domain.common.AbstractUseCase
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class ABTestExploreScreenIconUseCase
@Inject
constructor(eventBus: EventBus) : AbstractUseCase(eventBus) {

    // Inject

    @Inject
    lateinit var aBTestDomain: ABTestDomain

    // Methods

    fun exec() {
        post(ABTestExploreScreenIconCallEvent())
    }
}
