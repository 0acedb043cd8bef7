/*
 * Registers the network module, a fresh TransistorUrlBuilder per request and one
 * TransistorMetadataRepository that can also be injected as TransistorApi. The repository wraps an
 * HTTP client built from TransistorApiConfiguration and a response cache driven by the system
 * clock. The client's serializers module sends every unregistered subtype of four polymorphic
 * response hierarchies to that hierarchy's Unsupported variant.
 */
package app.di12

import app.environment.HttpClientFactory
import app.environment.getNetworkModule
import kotlinx.datetime.Clock
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModuleBuilder
import kotlinx.serialization.modules.polymorphic
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import transistor.metadata.TransistorMetadataRepository
import transistor.metadata.TransistorResponseCache
import transistor.metadata.TransistorUrlBuilder
import transistor.model.ActionResponse
import transistor.model.AuxiliaryActionResponse
import transistor.model.ButtonResponse
import zenreto.models.PaintResponse

val apiModule = module {
    includes(getNetworkModule())
    factoryOf(::TransistorUrlBuilder)

    // singleOf builds the repository once, resolving HttpClientFactory, TransistorUrlBuilder and
    // TransistorApiConfiguration from the graph, so a configuration must be declared in a loaded
    // module.
    singleOf(::transistorMetadataRepository) { bind<TransistorApi>() }
}

private fun transistorMetadataRepository(
    httpClientFactory: HttpClientFactory,
    transistorUrlBuilder: TransistorUrlBuilder,
    apiConfiguration: TransistorApiConfiguration
): TransistorMetadataRepository {
    val httpClient = createHttpClient(
        httpClientFactory = httpClientFactory,
        urlBuilder = transistorUrlBuilder,
        config = apiConfiguration
    )
    // The repository is a singleton, so this cache is created once and shared by every consumer.
    return TransistorMetadataRepository(
        httpClient = httpClient,
        responseCache = TransistorResponseCache(
            clock = Clock.System,
        ),
    )
}

private fun createHttpClient(
    httpClientFactory: HttpClientFactory,
    urlBuilder: TransistorUrlBuilder,
    config: TransistorApiConfiguration
) = httpClientFactory.createHttpClient(
    baseUrl = urlBuilder.buildBaseUrl(config.environment),
    enableHttpLogs = config.isDebug,
    getLocaleHeader = { getDefaultLocale() },
    cacheDirectory = config.cacheDirectory,
    serializers = ::configureClient
)

/**
 * The locale is a constant and is never read from the device settings.
 */
private fun getDefaultLocale(): String = "fr-FR"

// Unknown polymorphic types fall back to the Unsupported variant of their base type
private fun configureClient(builder: SerializersModuleBuilder) {
    builder.polymorphic(PaintResponse::class) {
        defaultDeserializer { getPaintResponseSerializer(it) }
    }
    builder.polymorphic(ActionResponse::class) {
        defaultDeserializer { getActionResponseSerializer(it) }
    }
    builder.polymorphic(ButtonResponse::class) {
        defaultDeserializer { getButtonResponseSerializer(it) }
    }
    builder.polymorphic(AuxiliaryActionResponse::class) {
        defaultDeserializer { getAuxiliaryActionResponseSerializer(it) }
    }
}

/**
 * The type value is ignored, so a null or unrecognised discriminator always yields Unsupported;
 * the three resolvers below work the same way.
 */
private fun getPaintResponseSerializer(jsonTypeValue: String?): KSerializer<out PaintResponse> {
    return PaintResponse.Unsupported.serializer()
}

private fun getActionResponseSerializer(jsonTypeValue: String?): KSerializer<out ActionResponse> {
    return ActionResponse.Unsupported.serializer()
}

private fun getAuxiliaryActionResponseSerializer(jsonTypeValue: String?): KSerializer<out AuxiliaryActionResponse> {
    return AuxiliaryActionResponse.Unsupported.serializer()
}

private fun getButtonResponseSerializer(jsonTypeValue: String?): KSerializer<out ButtonResponse> {
    return ButtonResponse.Unsupported.serializer()
}
