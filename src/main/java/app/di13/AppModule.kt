package app.di13

import ads.AdsEntries
import ads.AdsEnvironmentSetter
import ads.AdsEnvironmentStore
import app.analytics3.AnalyticsRegistry
import batch.BatchEntries
import batch.ClockService
import batch.ConfigLoader
import batch.LocaleProvider
import config.ConfigHolder
import config.EnvironmentReader
import config.EnvironmentWriter
import config.FeatureListReader
import app.config3.ConfigBranchSetter
import app.config3.ConfigEnvironmentGetter
import app.config3.ConfigEnvironmentSetter
import app.config3.ConfigListGetter
import app.config3.ConfigStringGetter
import app.config2.ConfigListSource
import app.config2.EnvironmentSource
import configsource.EnvironmentSourceWriter
import app.debug.environments.CheckoutCoordinator
import app.debug.environments.EnvironmentSectionsProvider
import app.debug.environments.StandbyTimingsSectionProvider
import app.environment2.AppConfig
import app.environment2.EnvironmentPreferences
import environmentconfig.ConfigEnvironmentWriter
import config.environment.ConfigListProvider
import config.environment.EnvironmentProvider
import config2.ConfigListReader
import flags.FlagEnvironmentReader
import flags.FlagEnvironmentWriter
import config2.FlagReader
import config2.FlagWriter
import cyvivex.CatalogIndex
import cyvivex.CyviVexEntries
import cyvivex.CyviVexEnvironmentStore
import app.config.LocalConfigList
import app.config.LocalEnvironmentProvider
import app.config.LocalEnvironmentWriter

// Registers one shared EnvironmentPreferences instance, followed by a factory definition per component.
fun createModule(): Hi.a_2 = Oi.c_2.b(false) { module: Hi.a_2 ->
    run {
        // Only this entry passes Ci.d_2.Singleton, while every later entry passes Ci.d_2.Factory.
        // The factories below resolve EnvironmentPreferences from the scope, so they all receive
        // the instance this entry produces rather than each building its own. Changing this kind
        // to Factory would make provideCore run on every resolution.
        val bean = Ci.b_2(Li.c_2.e.a(), EnvironmentPreferences::class, null, { scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder -> provideCore(scope, params) }, Ci.d_2.Singleton, emptyList())
        // The singleton definition is wrapped with Fi.f_2, while every later definition is wrapped
        // with Fi.a_2. Keep this wrapper paired with the Singleton kind above.
        val singleInstanceFactory = Fi.f_2(bean)
        module.g(singleInstanceFactory)
        // Only the singleton block makes this extra call, and only when module.e() is true. The
        // call receives the same wrapped object that was just passed to module.g.
        if (module.e()) module.i(singleInstanceFactory)
        // The result is discarded here, whereas the factory blocks below pass it on to Ii.a_2.b
        // with a null second argument.
        Ci.e_2(module, singleInstanceFactory)
    }
    run {
        // Each block registers a type under a null qualifier with no secondary types. The factory
        // object passed in decides what is built, whatever its own class name says. For example,
        // AuthTokenStoreFactory here is the producer for LocalEnvironmentProvider. Registering a
        // second block for the same type with the same null qualifier would compete with this one,
        // so keep one block per type.
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), LocalEnvironmentProvider::class, null, AuthTokenStoreFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        // Every factory block repeats this same three-step sequence: wrap, pass to module.g, then
        // hand the result to Ii.a_2.b. New entries should follow the same order.
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), LocalConfigList::class, null, DeviceInfoProviderFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), LocalEnvironmentWriter::class, null, LocalEnvironmentWriterFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), ConfigEnvironmentGetter::class, null, ConfigEnvironmentGetterFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), ConfigListGetter::class, null, ConfigListGetterFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), ConfigEnvironmentSetter::class, null, ConfigEnvironmentSetterFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), ConfigStringGetter::class, null, ConfigStringGetterFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), ConfigBranchSetter::class, null, ConfigBranchSetterFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), FlagEnvironmentReader::class, null, FlagEnvironmentReaderFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        // From here on, the registered type and the factory's class name often differ, such as
        // ConfigListReader built by SessionRepositoryFactory. Edit the factory's invoke body, not
        // its name, to change what is constructed.
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), ConfigListReader::class, null, SessionRepositoryFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), FlagEnvironmentWriter::class, null, UserRepositoryFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), FlagWriter::class, null, CartRepositoryFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), FlagReader::class, null, OrderServiceFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), EnvironmentSource::class, null, PaymentGatewayFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), ConfigListSource::class, null, InventoryClientFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), EnvironmentSourceWriter::class, null, ShippingClientFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), AdsEnvironmentStore::class, null, NotificationSenderFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), AdsEntries::class, null, AnalyticsTrackerFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), AdsEnvironmentSetter::class, null, ReportExporterFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), CyviVexEnvironmentStore::class, null, ProfileMapperFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), CyviVexEntries::class, null, SettingsStoreFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), CatalogIndex::class, null, CatalogIndexFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), EnvironmentReader::class, null, SearchEngineFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), FeatureListReader::class, null, ImageLoaderFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), EnvironmentWriter::class, null, FileCacheFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), ConfigHolder::class, null, LogSinkFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), ConfigLoader::class, null, ConfigLoaderFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), BatchEntries::class, null, ThemeStoreFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), LocaleProvider::class, null, LocaleProviderFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), ClockService::class, null, ClockServiceFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        // Factory-kind entries produce a value on each resolution. A caller that resolves
        // AppConfig twice should not assume it gets the same object back.
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), AppConfig::class, null, EmptyHolderFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), EnvironmentSectionsProvider::class, null, EmptyCounterFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), CheckoutCoordinator::class, null, CheckoutCoordinatorFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), StandbyTimingsSectionProvider::class, null, StandbyTimingsSectionProviderFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), EnvironmentProvider::class, null, EnvironmentProviderFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), ConfigListProvider::class, null, ConfigListProviderFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
    run {
        val factoryInstanceFactory = Fi.a_2(Ci.b_2(Li.c_2.e.a(), ConfigEnvironmentWriter::class, null, ConfigEnvironmentWriterFactory(), Ci.d_2.Factory, emptyList()))
        module.g(factoryInstanceFactory)
        Ii.a_2.b(Ci.e_2(module, factoryInstanceFactory), null)
    }
}

/**
 * Both parameters are ignored, so the shared instance depends only on what
 * AnalyticsRegistry.getRepository() returns when the singleton is first resolved.
 */
private fun provideCore(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): EnvironmentPreferences =
    AnalyticsRegistry.getRepository()
