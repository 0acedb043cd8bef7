/*
 * Registers eight Koin singletons, each built from the one PlayerConfiguration passed to
 * createAppModule. Each definition goes through a Scope extension to a plain factory function.
 * Only the two cache-backed configurations, the API one and the live API one, also read a
 * CacheDirectoryPath from the container. The player's DeployStage is turned into each library's
 * own environment type by a separate when mapping. For the analytics client config alone, a
 * non-empty local tracking server URL can replace the stage.
 */
package app.di6

import ads.AdConfiguration
import analytics4.ClientConfig
import analytics4.EnvironmentTarget
import analytics4.EnvironmentTarget.CustomEnvironment
import analytics4.EnvironmentTarget.PreprodEnvironment
import analytics4.EnvironmentTarget.ProductionEnvironment
import analytics4.EnvironmentTarget.StagingEnvironment
import app.callback2.LiveApiConfiguration
import app.di10.StandByConfiguration
import app.di12.TransistorApiConfiguration as ApiConfiguration
import app.di14.UserAgentHolder
import app.enums.DeployStage
import app.enums.PlayerConfiguration
import app.environment.Environment2
import app.image.api.ConsentEnvironment
import app.useragent.buildUserAgent
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import di.module.PgmEnvironment

/**
 * Every definition closes over the same playerConfig, so the values are fixed when the module is
 * built; Koin creates each single on its first lookup and reuses it afterwards.
 */
internal fun createAppModule(playerConfig: PlayerConfiguration): Module = module {
    single<ClientConfig> { createClientConfigDefinition(playerConfig) }
    single<ApiConfiguration> { createTransistorApiConfigurationDefinition(playerConfig) }
    single<ConsentEnvironment> { createPlatformEnvironment(playerConfig) }
    single<AdConfiguration> { createAdConfigurationDefinition(playerConfig) }
    single<LiveApiConfiguration> { createLiveApiConfigurationDefinition(playerConfig) }
    single<PgmEnvironment> { createEnvironmentKindDefinition(playerConfig) }
    single<StandByConfiguration> { createStandByConfigurationDefinition(playerConfig) }
    single<UserAgentHolder> { createUserAgentHolderDefinition(playerConfig) }
}

private fun Scope.createClientConfigDefinition(playerConfig: PlayerConfiguration): ClientConfig =
    createClientConfig(playerConfig)

/**
 * The CacheDirectoryPath lookup goes through this Koin scope; if no definition of it is loaded,
 * the lookup throws and ApiConfiguration cannot be created.
 */
private fun Scope.createTransistorApiConfigurationDefinition(playerConfig: PlayerConfiguration): ApiConfiguration =
    createTransistorApiConfiguration(playerConfig, get<CacheDirectoryPath>().value)

private fun Scope.createPlatformEnvironment(playerConfig: PlayerConfiguration): ConsentEnvironment =
    createPlatformEnvironmentValue(playerConfig)

private fun Scope.createAdConfigurationDefinition(playerConfig: PlayerConfiguration): AdConfiguration =
    createAdConfiguration(playerConfig)

/**
 * Needs the CacheDirectoryPath binding too, the same as createTransistorApiConfigurationDefinition.
 */
private fun Scope.createLiveApiConfigurationDefinition(playerConfig: PlayerConfiguration): LiveApiConfiguration =
    createLiveApiConfiguration(playerConfig, get<CacheDirectoryPath>().value)

private fun Scope.createEnvironmentKindDefinition(playerConfig: PlayerConfiguration): PgmEnvironment =
    toEnvironmentKind(playerConfig)

private fun Scope.createStandByConfigurationDefinition(playerConfig: PlayerConfiguration): StandByConfiguration =
    createStandByConfiguration(playerConfig)

private fun Scope.createUserAgentHolderDefinition(playerConfig: PlayerConfiguration): UserAgentHolder =
    createUserAgentHolder(playerConfig)

/**
 * requireNotNull makes resolving ClientConfig fail with IllegalArgumentException when the player
 * config has no source.
 */
private fun createClientConfig(playerConfig: PlayerConfiguration): ClientConfig {
    val source = requireNotNull(playerConfig.source)
    // The local tracking server URL overrides the deploy stage only for the analytics target;
    // every other binding still follows the stage.
    val environment5 = playerConfig.environment.toEnvironmentTarget(
        customEnvironment = playerConfig.localTrackingServerUrl
    )
    return ClientConfig(
        source = source,
        environmentTarget = environment5,
        debugEnabled = playerConfig.isDebugEnabled
    )
}

private fun createPlatformEnvironmentValue(playerConfig: PlayerConfiguration): ConsentEnvironment =
    playerConfig.environment.toSdkEnvironment()

/**
 * The first argument is positional and carries the debug flag; the environment uses the same
 * cache-store mapping as the live API configuration.
 */
private fun createTransistorApiConfiguration(
    playerConfig: PlayerConfiguration,
    cacheDirectoryPath: String
): ApiConfiguration = ApiConfiguration(
    playerConfig.isDebugEnabled,
    environment = playerConfig.environment.toCacheStoreEnvironment(),
    cacheDirectory = cacheDirectoryPath
)

/**
 * The user agent is built here separately from the UserAgentHolder binding, though both come from
 * the same player config.
 */
private fun createAdConfiguration(playerConfig: PlayerConfiguration): AdConfiguration = AdConfiguration(
    environment = playerConfig.environment.toAdEnvironment(),
    userAgent = buildUserAgent(playerConfig),
    consentStringProvider = playerConfig.consentStringProvider
)

private fun createLiveApiConfiguration(
    playerConfig: PlayerConfiguration,
    cacheDirectoryPath: String
): LiveApiConfiguration = LiveApiConfiguration(
    shouldLogHttp = playerConfig.isDebugEnabled,
    environment = playerConfig.environment.toCacheStoreEnvironment(),
    cacheDirectory = cacheDirectoryPath
)

private fun toEnvironmentKind(playerConfig: PlayerConfiguration): PgmEnvironment =
    playerConfig.environment.toEnvironmentType()

private fun createStandByConfiguration(playerConfig: PlayerConfiguration): StandByConfiguration =
    StandByConfiguration(playerConfig.enableTestStandByDurations)

private fun createUserAgentHolder(playerConfig: PlayerConfiguration): UserAgentHolder =
    UserAgentHolder(buildUserAgent(playerConfig))

/**
 * These when expressions cover every DeployStage with no else branch, so adding a stage stops
 * compilation until each mapping below handles it.
 */
private fun DeployStage.toSdkEnvironment(): ConsentEnvironment = when (this) {
    DeployStage.Staging -> ConsentEnvironment.Staging
    DeployStage.PreProduction -> ConsentEnvironment.PreProduction
    DeployStage.Production -> ConsentEnvironment.Production
}

/**
 * Example: Production with a null or empty URL gives ProductionEnvironment, while Staging with any
 * non-empty URL gives CustomEnvironment holding that URL, ignoring the stage.
 */
private fun DeployStage.toEnvironmentTarget(customEnvironment: String?): EnvironmentTarget =
    if (customEnvironment.isNullOrEmpty()) {
        defaultEnvironmentTarget()
    } else {
        CustomEnvironment(customEnvironment)
    }

private fun DeployStage.defaultEnvironmentTarget(): EnvironmentTarget = when (this) {
    DeployStage.Staging -> StagingEnvironment
    DeployStage.PreProduction -> PreprodEnvironment
    DeployStage.Production -> ProductionEnvironment
}

/**
 * Environment2 values are reached through their INSTANCE objects, unlike the plain constants used
 * by the other mappings.
 */
private fun DeployStage.toCacheStoreEnvironment(): Environment2 = when (this) {
    DeployStage.Staging -> Environment2.Staging.INSTANCE
    DeployStage.PreProduction -> Environment2.Preprod.INSTANCE
    DeployStage.Production -> Environment2.Prod.INSTANCE
}

private fun DeployStage.toEnvironmentType(): PgmEnvironment = when (this) {
    DeployStage.Staging -> PgmEnvironment.Staging
    DeployStage.PreProduction -> PgmEnvironment.PreProduction
    DeployStage.Production -> PgmEnvironment.Production
}

private fun DeployStage.toAdEnvironment(): AdConfiguration.Environment = when (this) {
    DeployStage.Staging -> AdConfiguration.Environment.Staging
    DeployStage.PreProduction -> AdConfiguration.Environment.PreProduction
    DeployStage.Production -> AdConfiguration.Environment.Production
}
