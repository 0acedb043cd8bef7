package com.talviren.echoes.core.domain.deeplink.usecase

import android.content.Intent
import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.deeplink.DeepLinkDomain
import com.talviren.echoes.core.domain.deeplink.event.ManageIntentCallEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * UseCase for managing the intent passed.
 */
class ManageIntentUseCase @Inject constructor(eventBus: EventBus) : AbstractUseCase(eventBus) {
    /**
     * Field injection is needed because the constructor takes only the EventBus. Being lateinit,
     * reading it before injection throws.
     */
    @Inject
    lateinit var deepLinkDomain: DeepLinkDomain

    /**
     * Exec the UseCase.
     *
     * @param intent the intent to be managed.
     */
    fun exec(intent: Intent?) {
        // A null intent is still posted, so whatever handles this event must accept null.
        post(ManageIntentCallEvent(intent))
    }
}
