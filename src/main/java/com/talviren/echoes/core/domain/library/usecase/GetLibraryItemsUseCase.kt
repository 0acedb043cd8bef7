/*
 * Requests library items by wrapping callerUid in a GetLibraryItemsCallEvent and passing it to the
 * inherited post. Nothing is returned, so results cannot come back through exec.
 */
package com.talviren.echoes.core.domain.library.usecase

import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.library.FavouriteShowDomain
import com.talviren.echoes.core.domain.library.event.GetLibraryItemsCallEvent

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class GetLibraryItemsUseCase @Inject constructor(eventBus: EventBus) : AbstractUseCase(eventBus) {

    @Inject
    lateinit var favouriteShowDomain: FavouriteShowDomain

    fun exec(callerUid: Int) {
        post(GetLibraryItemsCallEvent(callerUid = callerUid))
    }
}
