package com.talviren.echoes.core.domain.deeplink.usecase

import android.content.Intent
import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.deeplink.DeepLinkDomain
import com.talviren.echoes.core.domain.deeplink.event.CheckDeepLinkCallEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * UseCase to check if Url is deep link.
 */
class CheckDeepLinkUseCase @Inject constructor(eventBus: EventBus) : AbstractUseCase(eventBus) {
    /**
     * Field injection is needed because the constructor takes only the EventBus. Being lateinit,
     * reading it before injection throws.
     */
    @Inject
    lateinit var deepLinkDomain: DeepLinkDomain

    /**
     * Exec the UseCase.
     *
     * @param intent the intent to check
     */
    fun exec(intent: Intent) {
        // The check runs wherever this event is handled, not here, so nothing is returned to the
        // caller.
        post(CheckDeepLinkCallEvent(intent))
    }
}
