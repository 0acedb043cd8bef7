/*
 * Reads the environment sections and the standby timing sections once, during construction, from
 * the two injected providers and keeps both lists for the lifetime of the instance.
 */
package app.debug.environments

import app.config5.ClockService
import config.ConfigHolder

class CheckoutCoordinator(
    private val getPushNotificationInstallId: ClockService,
    private val setLocalKirbyIpAddress: ConfigHolder,
    environmentUiModelListBuilder: EnvironmentSectionsProvider,
    switchUiModelListBuilder: StandbyTimingsSectionProvider
) {

    private val environmentUiModels = environmentUiModelListBuilder.getSections()

    private val switchUiModels = switchUiModelListBuilder.getSections()

}
