/*
 * Reports whether the default RGPD screen still needs showing, which is true until the user has
 * validated it. Each instance registers itself on the bus and answers every check request on a
 * background thread.
 */
package com.talviren.echoes.core.domain.rgpd

import com.talviren.echoes.core.domain.rgpd.event.CheckRgpdCallEvent
import com.talviren.echoes.core.domain.rgpd.event.ShowRgpdEvent
import com.talviren.rgpd.data.RfRgpd
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RgpdDomain(private val eventBus: EventBus,
                 private val rgpd: RfRgpd) {

    init {
        eventBus.register(this)
    }

    fun shouldShowRgpd() = !rgpd.userAlreadyValidateDefaultRgpd()

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(checkRgpdCallEvent: CheckRgpdCallEvent) {
        if (shouldShowRgpd()) {
            // Sticky, so a screen that subscribes after the check still receives it.
            eventBus.postSticky(ShowRgpdEvent())
        }
    }
}
