/*
 * Wraps callerUid in a GetFavouriteShowIdsCallEvent and hands it to post, which is inherited from
 * AbstractUseCase. exec itself returns nothing.
 */
package com.talviren.echoes.core.domain.library.usecase

import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.library.FavouriteShowDomain
import com.talviren.echoes.core.domain.library.event.GetFavouriteShowIdsCallEvent

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class GetFavouriteShowIdsUseCase @Inject constructor(eventBus: EventBus) :
    AbstractUseCase(eventBus) {

    @Inject
    lateinit var favouriteShowDomain: FavouriteShowDomain

    /**
     * callerUid is copied into the event unchanged, and its value is not checked.
     */
    fun exec(callerUid: Int) {
        post(GetFavouriteShowIdsCallEvent(callerUid = callerUid))
    }
}
