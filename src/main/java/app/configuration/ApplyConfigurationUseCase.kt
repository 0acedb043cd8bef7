package app.configuration

import app.environment2.EnvironmentPreferences
import appconfig.AppConfigurationBuilder
import appconfig.BuildType

class ApplyConfigurationUseCase(private val localConfigRepository: EnvironmentPreferences) {
    fun apply(appConfigurationBuilder: AppConfigurationBuilder, buildType: BuildType) {
        // Production builds keep the builder defaults and ignore every locally stored override.
        if (buildType == BuildType.Production) return
        appConfigurationBuilder.setAuthenticationEnvironment(localConfigRepository.authenticationEnvironment)
        appConfigurationBuilder.setKirbyHost(localConfigRepository.kirbyIp)
        // A custom host is passed alongside the environment and is used only together with it.
        appConfigurationBuilder.setZenretoEnvironment(environment = localConfigRepository.zenretoEnvironment, customEnvironmentHost = localConfigRepository.zenretoCustomEnvironment)
        appConfigurationBuilder.setPlayerEnvironment(environment = localConfigRepository.playerEnvironment)
        appConfigurationBuilder.setConsentEnvironment(environment = localConfigRepository.consentEnvironment)
        appConfigurationBuilder.setAdsEnvironment(environment = localConfigRepository.adsEnvironment)
        appConfigurationBuilder.setCyviVexEnvironment(environment = localConfigRepository.cyviVexEnvironment)
        appConfigurationBuilder.setKirbyEnvironment(environment = localConfigRepository.kirbyEnvironment)
        appConfigurationBuilder.setPushNotificationEnvironment(environment = localConfigRepository.batchEnvironment)
        appConfigurationBuilder.setAdjustEnvironment(environment = localConfigRepository.adjustEnvironment)

        // Short standby timings are only enabled on request. A false flag leaves the builder's
        // default timings.
        if (localConfigRepository.isStandbyKey) appConfigurationBuilder.enableStandByShortTimings()
    }
}
