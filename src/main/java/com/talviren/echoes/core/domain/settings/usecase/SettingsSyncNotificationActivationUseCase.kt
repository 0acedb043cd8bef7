/*
 * Asks for the stored notification activation flag to be republished. exec posts a
 * SettingsSyncNotificationActivationEvent, and SettingsDomain answers asynchronously with a sticky
 * SettingsNotificationActivationUpdatedEvent carrying the stored value, or true when nothing is
 * stored.
 */
package com.talviren.echoes.core.domain.settings.usecase

import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.settings.SettingsDomain
import com.talviren.echoes.core.domain.settings.event.SettingsSyncNotificationActivationEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class SettingsSyncNotificationActivationUseCase @Inject constructor(eventBus: EventBus) : AbstractUseCase(eventBus) {

    @Inject
    lateinit var analyticDomain: AnalyticDomain

    @Inject
    lateinit var settingsDomain: SettingsDomain

    fun exec() {
        post(SettingsSyncNotificationActivationEvent())
    }
}
