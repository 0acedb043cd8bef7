package app.layout4

import app.app.car.CarLibrary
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
import app.presentation.mapper.PlaceholderLabelUiMapper
import app.presentation.mapper.ProgressUiMapper
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val appModule = module {
    // Definitions from these modules are merged in, so their types can be resolved with get()
    // here.
    includes(
        contextModule,
        app.di9.module,
        logging.AppModules.appModule,
        app.analytics2.CoreModule.module
    )

    // One shared ImageSize for the whole app, used by every LayoutMapperFactory.
    single { getImageSize() }

    single {
        RootTabsLoader(
            autoLayoutRequestCodec = get(),
            imageResponse = get()
        )
    }

    // Singleton, so all screens share one loader and the coroutine scope it was given.
    single<LayoutLoader> {
        LayoutLoader(
            layoutRouter = get(),
            layoutMapperFactory = get(),
            itemSource = get(),
            coroutineScope = get(),
            isLoggedUseCase = get()
        )
    }

    // Registered under its own type and additionally resolvable as CarLibrary
    singleOf(::ClearUserSubscriptionsUseCase) { bind<CarLibrary>() }

    // Factory: each request builds a fresh mapper factory with freshly built CyviVex and
    // PlaceholderLabelUiMapper.
    factory<LayoutMapperFactory> {
        LayoutMapperFactory(
            cyviVex = get(),
            imageSize = get(),
            resourceResolver = get(),
            placeholderLabelUiMapper = get(),
            autoLayoutRequestCodec = get()
        )
    }

    // Rebuilt on each request from the current ConsentEnvironment.
    factory<CyviVex> {
        buildConsentInstance(
            consentEnvironment = get<ConsentEnvironment>()
        )
    }

    // ProgressUiMapper is also a factory, so each PlaceholderLabelUiMapper gets its own.
    factory { PlaceholderLabelUiMapper(progressUiMapper = get()) }
    factory { ProgressUiMapper() }

    factory<AutoLayoutRequestCodec> {
        AutoLayoutRequestCodec(
            config = get(),
            mapper = get()
        )
    }
    factory<AutoLayoutRequestMapper> {
        AutoLayoutRequestMapper(
            dslFactory = get(),
            downloadCountUseCase = get(),
            parametersMapper = get()
        )
    }

    factory<ParametersMapper> {
        ParametersMapper(
            dslFactory = get()
        )
    }
}

/**
 * Caps image dimensions at 144 wide by 88 high.
 */
private fun getImageSize(): ImageSize = ImageSize(
    maxWidth = 144,
    maxHeight = 88
)

private fun buildConsentInstance(
    consentEnvironment: ConsentEnvironment
): CyviVex {
    return CyviVexFactory.create(cyviVexEnvironment = consentEnvironment)
}
