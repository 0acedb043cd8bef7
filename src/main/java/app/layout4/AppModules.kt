/*
 * Wires the app's Koin graph: appModule pulls in contextModule and three other modules through
 * includes, then adds its own definitions. Singletons are built once at first lookup and shared,
 * while the mapper chain under LayoutMapperFactory uses factories. Each get() resolves by the
 * constructor parameter's type when its definition runs. Declaration order here therefore does not
 * matter, but every requested type must be registered in this module or an included one.
 */
package app.layout4

import app.car.CarLibrary
import app.autolayout.AutoLayoutRequestCodec
import app.autolayout.AutoLayoutRequestMapper
import app.autolayout.ParametersMapper
import app.image.api.ConsentEnvironment
import cyvivex.CyviVexFactory
import image.CyviVex
import app.home.layout.LayoutLoader
import app.home.layout.RootTabsLoader
import app.presentation.mapper.ImageSize
import app.presentation.mapper.LayoutMapperFactory
import app.ui.mapping.PlaceholderLabelFormatter
import ui.mapper.ProgressUiMapper
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val appModule = module {
    includes(
        contextModule,
        app.di9.features(),
        app.logging.appModule,
        app.analytics2.createAppModule()
    )

    // One shared ImageSize with the fixed 144 by 88 bounds from getImageSize.
    single { getImageSize() }

    single {
        RootTabsLoader(
            layoutRequestSerializer = get(),
            rootTabsConfigProvider = get()
        )
    }

    // Shared singleton, so its coroutineScope and other dependencies are resolved only once, at
    // the first lookup.
    single<LayoutLoader> {
        LayoutLoader(
            getLayoutUseCase = get(),
            carItemMapperFactory = get(),
            trackerProvider = get(),
            coroutineScope = get(),
            isLoggedUseCase = get()
        )
    }

    // Registered under its own type and additionally resolvable as CarLibrary
    singleOf(::LayoutRequestHandler) { bind<CarLibrary>() }

    // Factory: each request builds a fresh mapper factory with freshly built CyviVex and
    // PlaceholderLabelFormatter.
    factory<LayoutMapperFactory> {
        LayoutMapperFactory(
            cyviVex = get(),
            presentationConfiguration = get(),
            resourceResolver = get(),
            placeholderLabelUiMapper = get(),
            autoLayoutRequestSerializer = get()
        )
    }

    // Each resolution creates a new CyviVex from the ConsentEnvironment, which must already be
    // registered in the graph or the lookup fails.
    factory<CyviVex> {
        buildConsentInstance(
            consentEnvironment = get<ConsentEnvironment>()
        )
    }

    // ProgressUiMapper is also a factory, so each PlaceholderLabelFormatter gets its own.
    factory { PlaceholderLabelFormatter(listeningProgressUiMapper = get()) }
    factory { ProgressUiMapper(strings = get()) }

    // Each codec gets a new AutoLayoutRequestMapper, which in turn gets a new ParametersMapper;
    // modelsFactory is looked up separately for both mappers.
    factory<AutoLayoutRequestCodec> {
        AutoLayoutRequestCodec(
            json = get(),
            autoLayoutRequestMapper = get()
        )
    }
    factory<AutoLayoutRequestMapper> {
        AutoLayoutRequestMapper(
            modelsFactory = get(),
            getDownloadCountUseCase = get(),
            parametersMapper = get()
        )
    }

    factory<ParametersMapper> {
        ParametersMapper(
            modelsFactory = get()
        )
    }
}

private fun getImageSize(): ImageSize = ImageSize(
    maxWidth = 144,
    maxHeight = 88
)

private fun buildConsentInstance(
    consentEnvironment: ConsentEnvironment
): CyviVex {
    return CyviVexFactory.create(cyviVexEnvironment = consentEnvironment)
}
