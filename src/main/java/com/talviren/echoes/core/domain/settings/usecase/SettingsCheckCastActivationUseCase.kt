/*
 * Requests the one-time cast activation default. exec posts a SettingsCheckCastActivationEvent
 * through the base class's post, and SettingsDomain, which registers on the bus in its init block,
 * handles it on a background thread.
 */
package com.talviren.echoes.core.domain.settings.usecase

import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.settings.SettingsDomain
import com.talviren.echoes.core.domain.settings.event.SettingsCheckCastActivationEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class SettingsCheckCastActivationUseCase @Inject constructor(eventBus: EventBus) : AbstractUseCase(eventBus) {

    @Inject
    lateinit var settingsDomain: SettingsDomain

    fun exec() {
        post(SettingsCheckCastActivationEvent())
    }
}
