/*
 * Use case whose exec posts a new GetExploreCategoriesCallEvent through the inherited post and
 * returns at once, leaving the work to whichever subscriber handles that event.
 */
package com.talviren.echoes.core.domain.category.usecase

import com.talviren.echoes.core.domain.category.CategoryDomain
import com.talviren.echoes.core.domain.category.event.GetExploreCategoriesCallEvent
import com.talviren.echoes.core.domain.common.AbstractUseCase
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class GetExploreCategoriesUseCase @Inject
constructor(eventBus: EventBus)
    : AbstractUseCase(eventBus) {

    @Inject lateinit var categoryDomain: CategoryDomain

    fun exec() {
        post(GetExploreCategoriesCallEvent())
    }
}
