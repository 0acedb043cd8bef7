/*
 * Asks for a Play Services update only until the user dismisses the prompt. Each instance
 * registers itself on the event bus when built; a cancel event, handled on a background thread,
 * stores the asked flag, so handlePlayServicesNotAvailable posts nothing after that.
 */
package com.talviren.echoes.core.domain.playservices

import com.talviren.echoes.core.data.echoes.playservices.PlayServicesDatastore
import com.talviren.echoes.core.domain.playservices.event.OnPlayServicesUpdateAvailableEvent
import com.talviren.echoes.core.domain.playservices.event.OnPlayServicesUpdateCanceledEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlayServicesDomain(private val eventBus: EventBus, private val playServicesDatastore: PlayServicesDatastore) {

    init {
        eventBus.register(this)
    }

    fun handlePlayServicesNotAvailable() {
        if (!playServicesDatastore.isPlayServicesUpdateAsked) {
            // Sticky, so a screen that subscribes later still receives the prompt.
            eventBus.postSticky(OnPlayServicesUpdateAvailableEvent())
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(onPlayServicesUpdateCanceledEvent: OnPlayServicesUpdateCanceledEvent) {
        playServicesDatastore.storePlayServicesUpdateAsked(true)
    }
}
