package app.di13

import app.config6.AdsEntries
import app.config6.AdsEnvironmentSetter
import app.config6.AdsEnvironmentStore
import app.analytics3.AnalyticsRegistry
import app.config5.BatchEntries
import app.config5.ClockService
import app.config5.ConfigLoader
import app.config5.LocaleProvider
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
import sources.EnvironmentWriter as EnvironmentSourceWriter
import app.debug.environments.CheckoutCoordinator
import app.debug.environments.EnvironmentSectionsProvider
import app.debug.environments.StandbyTimingsSectionProvider
import app.environment2.AppConfig
import app.environment2.EnvironmentPreferences
import config.environment.EnvironmentWriter as ConfigEnvironmentWriter
import config.environment.ConfigListProvider
import config.environment.EnvironmentProvider
import config2.ConfigListReader
import flags.FlagEnvironmentReader
import flags.EnvironmentWriter as FlagEnvironmentWriter
import config2.FlagReader
import config2.FlagWriter
import app.config.environment.CatalogIndex
import app.config.environment.CyviVexEntries
import app.config.environment.CyviVexEnvironmentStore
import app.config.LocalConfigList
import app.config.LocalEnvironmentProvider
import app.config.LocalEnvironmentWriter
import org.koin.core.module.Module
import org.koin.dsl.module

// Registers one shared EnvironmentPreferences instance, followed by a factory definition per component.
fun createModule(): Module = module(createdAtStart = false) {
    // The only singleton: the factories below resolve EnvironmentPreferences from the scope, so
    // they all receive this one instance rather than each building its own.
    single<EnvironmentPreferences> { params -> provideEnvironmentPreferences(this, params) }
    // Each block registers a type under a null qualifier with no secondary types. The factory
    // object passed in decides what is built. Registering a second block for the same type with
    // the same null qualifier would compete with this one, so keep one block per type.
    factory<LocalEnvironmentProvider>(definition = LocalEnvironmentProviderFactory())
    factory<LocalConfigList>(definition = LocalConfigListFactory())
    factory<LocalEnvironmentWriter>(definition = LocalEnvironmentWriterFactory())
    factory<ConfigEnvironmentGetter>(definition = ConfigEnvironmentGetterFactory())
    factory<ConfigListGetter>(definition = ConfigListGetterFactory())
    factory<ConfigEnvironmentSetter>(definition = ConfigEnvironmentSetterFactory())
    factory<ConfigStringGetter>(definition = ConfigStringGetterFactory())
    factory<ConfigBranchSetter>(definition = ConfigBranchSetterFactory())
    factory<FlagEnvironmentReader>(definition = FlagEnvironmentReaderFactory())
    factory<ConfigListReader>(definition = ConfigListReaderFactory())
    factory<FlagEnvironmentWriter>(definition = FlagEnvironmentWriterFactory())
    factory<FlagWriter>(definition = FlagWriterFactory())
    factory<FlagReader>(definition = FlagReaderFactory())
    factory<EnvironmentSource>(definition = EnvironmentSourceFactory())
    factory<ConfigListSource>(definition = ConfigListSourceFactory())
    factory<EnvironmentSourceWriter>(definition = EnvironmentSourceWriterFactory())
    factory<AdsEnvironmentStore>(definition = AdsEnvironmentStoreFactory())
    factory<AdsEntries>(definition = AdsEntriesFactory())
    factory<AdsEnvironmentSetter>(definition = AdsEnvironmentSetterFactory())
    factory<CyviVexEnvironmentStore>(definition = CyviVexEnvironmentStoreFactory())
    factory<CyviVexEntries>(definition = CyviVexEntriesFactory())
    factory<CatalogIndex>(definition = CatalogIndexFactory())
    factory<EnvironmentReader>(definition = EnvironmentReaderFactory())
    factory<FeatureListReader>(definition = FeatureListReaderFactory())
    factory<EnvironmentWriter>(definition = EnvironmentWriterFactory())
    factory<ConfigHolder>(definition = ConfigHolderFactory())
    factory<ConfigLoader>(definition = ConfigLoaderFactory())
    factory<BatchEntries>(definition = BatchEntriesFactory())
    factory<LocaleProvider>(definition = LocaleProviderFactory())
    factory<ClockService>(definition = ClockServiceFactory())
    // Factory-kind entries produce a value on each resolution. A caller that resolves
    // AppConfig twice should not assume it gets the same object back.
    factory<AppConfig>(definition = AppConfigFactory())
    factory<EnvironmentSectionsProvider>(definition = EnvironmentSectionsProviderFactory())
    factory<CheckoutCoordinator>(definition = CheckoutCoordinatorFactory())
    factory<StandbyTimingsSectionProvider>(definition = StandbyTimingsSectionProviderFactory())
    factory<EnvironmentProvider>(definition = EnvironmentProviderFactory())
    factory<ConfigListProvider>(definition = ConfigListProviderFactory())
    factory<ConfigEnvironmentWriter>(definition = ConfigEnvironmentWriterFactory())
}

/**
 * Both parameters are ignored, so the shared instance depends only on what
 * AnalyticsRegistry.repository returns when the singleton is first resolved.
 */
private fun provideEnvironmentPreferences(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): EnvironmentPreferences =
    AnalyticsRegistry.repository
