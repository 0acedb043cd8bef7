/*
 * Declares one Koin module that wires the network client, a hit cache, a shared clock and the
 * telemetry classes. Plain classes are registered by constructor reference. The API client and the
 * clock come from private definition functions that Koin calls with the resolving scope. The
 * ApiRequestSender single depends on the ApiClientFactory factory and on two qualified values, so
 * all three must be resolvable when it is first requested.
 */
package app.di4

import cache.createHitCache
import app.player.api.PlaybackInteractor
import app.player.api.PlayerMetadata
import app.player.api.PlayerMetadataStore
import app.player.api.PlaylistSource
import app.player.api.ProgressHolder
import app.network2.ApiClientFactory
import app.network2.ApiRequestSender
import app.network2.HitParamsBuilder
import app.network2.HttpStatusMapper
import app.network2.UserAgentFormatter
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.telemetry.EventRepository
import app.telemetry.HttpEventSender
import app.telemetry.InstallationIdProvider
import app.telemetry.LastSendingAttemptStore
import app.telemetry.VisitorIdProvider

/**
 * defineModule has the shape of a Module receiver lambda, so module(...) runs its body against the
 * new module to collect its definitions.
 */
val module: Module = module(moduleDeclaration = ::defineModule)

private fun defineModule(module: Module) {
    // factoryOf builds a new instance on every request and fills constructor parameters through
    // get(). singleOf keeps one instance per Koin container.
    module.factoryOf(::HitParamsBuilder)
    module.factoryOf(::UserAgentFormatter)

    module.singleOf(::createHitCache)

    module.factory<ApiClientFactory>(definition = ::createDefaultConfig)

    module.factoryOf(::HttpStatusMapper)
    // The sender is created on first request and then reused, so the base URL and the logging flag
    // are read only once.
    module.single<ApiRequestSender>(definition = ::createKirbyService)

    // Every request for kotlinx.datetime.Clock gets the same kotlinx.datetime.Clock.System value.
    module.single<kotlinx.datetime.Clock>(definition = ::provideEmptyValue)
    module.singleOf(::EventRepository) { bindProviderInterface() }
    module.factoryOf(::HttpEventSender) { bindGatewayInterface() }
    module.factoryOf(::InstallationIdProvider) { bindServiceInterface() }
    module.factoryOf(::VisitorIdProvider) { bindStoreInterface() }
    module.factoryOf(::LastSendingAttemptStore) { bindRepositoryInterface() }
}

// Each bind helper also registers the definition under an additional interface type.
private fun BeanDefinition<*>.bindServiceInterface() {
    // Appending keeps any types already bound instead of replacing them.
    secondaryTypes = secondaryTypes + PlayerMetadata::class
}

private fun BeanDefinition<*>.bindStoreInterface() {
    secondaryTypes = secondaryTypes + PlayerMetadataStore::class
}

private fun BeanDefinition<*>.bindRepositoryInterface() {
    secondaryTypes = secondaryTypes + ProgressHolder::class
}

/**
 * Ignores its scope and parameters. Because it is registered as a factory, each lookup gets a
 * fresh ApiClientFactory.
 */
private fun createDefaultConfig(scope: Scope, parameters: ParametersHolder): ApiClientFactory {
    return ApiClientFactory()
}

private fun createKirbyService(scope: Scope, parameters: ParametersHolder): ApiRequestSender {
    val apiClientFactory: ApiClientFactory = scope.get()
    // If no definition matches a qualified String or Boolean, get throws, and the sender is not
    // created.
    val baseUrl: String = scope.get(
        qualifier = named("KirbyBaseUrlQualifier")
    )
    val isLogEnabled: Boolean = scope.get(
        qualifier = named("KirbyIsLogEnabledQualifier")
    )

    return buildService(
        factory = apiClientFactory,
        baseUrl = baseUrl,
        isLogEnabled = isLogEnabled
    )
}

private fun provideEmptyValue(
    scope: Scope,
    parameters: ParametersHolder
): kotlinx.datetime.Clock {
    return kotlinx.datetime.Clock.System
}

private fun BeanDefinition<*>.bindProviderInterface() {
    secondaryTypes = secondaryTypes + PlaylistSource::class
}

private fun BeanDefinition<*>.bindGatewayInterface() {
    secondaryTypes = secondaryTypes + PlaybackInteractor::class
}

private fun buildService(
    factory: ApiClientFactory,
    baseUrl: String,
    isLogEnabled: Boolean
): ApiRequestSender {

    // The factory receives the resolved URL and flag unchanged, and the resulting client is the
    // sender's only constructor argument.
    val apiClient = factory.createApiClient(
        baseUrl = baseUrl,
        isLogEnabled = isLogEnabled
    )

    return ApiRequestSender(service = apiClient)
}
