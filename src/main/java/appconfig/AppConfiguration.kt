package appconfig

import app.environment.AdjustEnvironment
import app.environment.AdsEnvironment
import authentication.ClientConfiguration
import consent.AnalyticsEnvironment
import app.image.api.ConsentEnvironment
import analytics4.ClientConfig
import navigation.NavigationEnvironment
import app.enums.DeployStage
import push.BatchEnvironment
import zenreto.ApiConfiguration

/**
 * Built by AppConfigurationBuilder, which turns the authentication, Kirby and zenreto environments
 * into full configurations. The other environments are passed through as chosen. trackingSourceId
 * holds the same value that the Kirby configuration was built with.
 */
data class AppConfiguration(
    val adsEnvironment: AdsEnvironment,
    val authenticationConfiguration: ClientConfiguration,
    val consentEnvironment: AnalyticsEnvironment,
    val cyviVexEnvironment: ConsentEnvironment,
    val kirbyConfiguration: ClientConfig,
    val navigationEnvironment: NavigationEnvironment,
    val playerEnvironment: DeployStage,
    val pushNotificationEnvironment: BatchEnvironment,
    val zenretoConfiguration: ApiConfiguration,

    val enabledStandByShortTimings: Boolean,
    val trackingSourceId: String,
    val adjustEnvironment: AdjustEnvironment
)
