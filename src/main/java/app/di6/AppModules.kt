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
import app.di12.ApiConfiguration
import app.di14.ServiceHolder
import app.enums.DeployStage
import app.enums.PlayerConfiguration
import app.environment.Environment2
import consent.ConsentEnvironment
import factories.ConsentStringProviderFactory
import factories.RetryPolicyFactory
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import di.module.PgmEnvironment

/**
 * Each definition is a single, built once on first lookup from the same player configuration.
 */
internal fun createAppModule(playerConfig: PlayerConfiguration): Module = module {
    single<ClientConfig> { createCoreService(playerConfig) }
    // Needs a CacheDirectoryPath bound in another module, or resolution fails.
    single<ApiConfiguration> { createCachePath(playerConfig) }
    single<ConsentEnvironment> { createPlatformEnvironment(playerConfig) }
    single<AdConfiguration> { createHttpConfigDefinition(playerConfig) }
    // Uses the same cache directory as the cache store configuration.
    single<LiveApiConfiguration> { createRemoteConfig(playerConfig) }
    single<PgmEnvironment> { createEnvironmentKindDefinition(playerConfig) }
    single<StandByConfiguration> { createStorageDefinition(playerConfig) }
    single<ServiceHolder> { createRetryDefinition(playerConfig) }
}

private fun Scope.createCoreService(playerConfig: PlayerConfiguration): ClientConfig =
    createCoreServiceImpl(playerConfig)

private fun Scope.createCachePath(playerConfig: PlayerConfiguration): ApiConfiguration =
    createCacheStore(playerConfig, get<CacheDirectoryPath>().value)

private fun Scope.createPlatformEnvironment(playerConfig: PlayerConfiguration): ConsentEnvironment =
    createPlatformEnvironmentValue(playerConfig)

private fun Scope.createHttpConfigDefinition(playerConfig: PlayerConfiguration): AdConfiguration =
    createHttpConfig(playerConfig)

/**
 * Needs the CacheDirectoryPath binding too, the same as createCachePath.
 */
private fun Scope.createRemoteConfig(playerConfig: PlayerConfiguration): LiveApiConfiguration =
    createRemoteConfigRecord(playerConfig, get<CacheDirectoryPath>().value)

private fun Scope.createEnvironmentKindDefinition(playerConfig: PlayerConfiguration): PgmEnvironment =
    toEnvironmentKind(playerConfig)

private fun Scope.createStorageDefinition(playerConfig: PlayerConfiguration): StandByConfiguration =
    createMetricsQueue(playerConfig)

private fun Scope.createRetryDefinition(playerConfig: PlayerConfiguration): ServiceHolder =
    createRetryPolicy(playerConfig)

private fun createCoreServiceImpl(playerConfig: PlayerConfiguration): ClientConfig {
    // Throws when the player configuration has no source, so resolving ClientConfig fails.
    val source = requireNotNull(playerConfig.source)
    // A local tracking server URL, if set, takes the place of the stage's default target.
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

private fun createCacheStore(
    playerConfig: PlayerConfiguration,
    cacheDirectoryPath: String
): ApiConfiguration = ApiConfiguration(
    playerConfig.isDebugEnabled,
    environment = playerConfig.environment.toCacheStoreEnvironment(),
    cacheDirectory = cacheDirectoryPath
)

private fun createHttpConfig(playerConfig: PlayerConfiguration): AdConfiguration = AdConfiguration(
    environment = playerConfig.environment.toHttpEnvironment(),
    consentSettingsFetcher = ConsentStringProviderFactory.create(),
    consentStringProvider = playerConfig.consentStringProvider
)

private fun createRemoteConfigRecord(
    playerConfig: PlayerConfiguration,
    cacheDirectoryPath: String
): LiveApiConfiguration = LiveApiConfiguration(
    debugEnabled = playerConfig.isDebugEnabled,
    environment = playerConfig.environment.toCacheStoreEnvironment(),
    cacheDirectory = cacheDirectoryPath
)

private fun toEnvironmentKind(playerConfig: PlayerConfiguration): PgmEnvironment =
    playerConfig.environment.toEnvironmentType()

private fun createMetricsQueue(playerConfig: PlayerConfiguration): StandByConfiguration =
    StandByConfiguration(playerConfig.isEnableTestStandByDurations)

private fun createRetryPolicy(playerConfig: PlayerConfiguration): ServiceHolder =
    ServiceHolder(RetryPolicyFactory.create(playerConfig))

/**
 * Every stage maps one to one; each when has no else, so a new stage will not compile until all of
 * these are updated.
 */
private fun DeployStage.toSdkEnvironment(): ConsentEnvironment = when (this) {
    DeployStage.Staging -> ConsentEnvironment.Staging
    DeployStage.PreProduction -> ConsentEnvironment.PreProduction
    DeployStage.Production -> ConsentEnvironment.Production
}

/**
 * A null or empty URL falls back to the stage default; any other value is used as a custom target.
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

private fun DeployStage.toCacheStoreEnvironment(): Environment2 = when (this) {
    DeployStage.Staging -> Environment2.Staging
    DeployStage.PreProduction -> Environment2.Preprod
    DeployStage.Production -> Environment2.Prod
}

private fun DeployStage.toEnvironmentType(): PgmEnvironment = when (this) {
    DeployStage.Staging -> PgmEnvironment.Staging
    DeployStage.PreProduction -> PgmEnvironment.PreProduction
    DeployStage.Production -> PgmEnvironment.Production
}

private fun DeployStage.toHttpEnvironment(): AdConfiguration.Environment2 = when (this) {
    DeployStage.Staging -> AdConfiguration.Environment2.Staging
    DeployStage.PreProduction -> AdConfiguration.Environment2.PreProduction
    DeployStage.Production -> AdConfiguration.Environment2.Production
}
