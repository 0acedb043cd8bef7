/*
 * Starts a category show lookup by posting a GetShowsByCategoryIdCallEvent, carrying the caller
 * uid and category id, through the base class's post method.
 */
package com.talviren.echoes.core.domain.show.usecase

import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.show.ShowDomain
import com.talviren.echoes.core.domain.show.event.GetShowsByCategoryIdCallEvent
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class GetShowsByCategoryIdUseCase @Inject constructor(eventBus: EventBus) : AbstractUseCase(eventBus) {

    /**
     * Field-injected after construction; exec does not read it.
     */
    @Inject
    lateinit var showDomain: ShowDomain

    fun exec(callerUid: Int, categoryId: Int) {
        post(GetShowsByCategoryIdCallEvent(callerUid, categoryId))
    }
}
