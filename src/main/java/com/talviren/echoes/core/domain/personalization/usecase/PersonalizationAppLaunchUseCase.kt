/*
 * Posts a new PersonalizationAppLaunchEvent each time exec is called, handing it to the post
 * method inherited from AbstractUseCase, whose constructor receives the EventBus injected here.
 */
package com.talviren.echoes.core.domain.personalization.usecase

import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.personalization.PersonalizationDomain
import com.talviren.echoes.core.domain.personalization.event.PersonalizationAppLaunchEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class PersonalizationAppLaunchUseCase @Inject constructor(
        eventBus: EventBus)
    : AbstractUseCase(eventBus) {

    @Inject
    lateinit var personalizationDomain: PersonalizationDomain

    fun exec() {
        post(PersonalizationAppLaunchEvent())
    }
}
