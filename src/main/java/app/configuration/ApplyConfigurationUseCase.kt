/*
 * Copies environment choices from stored preferences into a configuration builder for
 * non-Production builds; Production returns before reading any preference, leaving the builder as
 * the caller set it.
 */
package app.configuration

import app.environment2.EnvironmentPreferences
import appconfig.AppConfigurationBuilder
import unnamed.BuildType

class ApplyConfigurationUseCase(private val localConfigRepository: EnvironmentPreferences) {
    fun apply(appConfigurationBuilder: AppConfigurationBuilder, buildType: BuildType) {
        if (buildType == BuildType.Production) return
        // Each getter's result goes to one setter, but some pairs differ in name: analytics feeds
        // the consent environment and batch feeds push notifications.
        appConfigurationBuilder.setAuthenticationEnvironment(localConfigRepository.getAuthenticationEnvironment())
        appConfigurationBuilder.setKirbyHost(localConfigRepository.getKirbyIp())
        // The Zenreto setter takes both the chosen environment and the custom one in a single
        // call.
        appConfigurationBuilder.setZenretoEnvironment(localConfigRepository.getZenretoEnvironment(), localConfigRepository.getZenretoCustomEnvironment())
        appConfigurationBuilder.setPlayerEnvironment(localConfigRepository.getPlayerEnvironment())
        appConfigurationBuilder.setConsentEnvironment(localConfigRepository.getAnalyticsEnvironment())
        appConfigurationBuilder.setAdsEnvironment(localConfigRepository.getAdsEnvironment())
        appConfigurationBuilder.setCyviVexEnvironment(localConfigRepository.getCyviVexEnvironment())
        appConfigurationBuilder.setKirbyEnvironment(localConfigRepository.getKirbyEnvironment())
        appConfigurationBuilder.setPushNotificationEnvironment(localConfigRepository.getBatchEnvironment())
        appConfigurationBuilder.setAdjustEnvironment(localConfigRepository.getAdjustEnvironment())

        // Short standby timings are switched on only when the stored flag is true; false makes no
        // call on the builder.
        if (localConfigRepository.getStandbyKey()) appConfigurationBuilder.enableStandByShortTimings()
    }
}
