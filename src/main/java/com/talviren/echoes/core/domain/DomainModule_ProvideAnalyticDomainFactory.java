/*
 * Assembles an AnalyticDomain from seven values: Context, EventBus, EchoesStationDomain,
 * ServerClockDomain, AnalyticConfig, CategoryDatastore and DiffusionDatastore. The instance holds
 * the module plus one provider per value. get hands them to provideInstance, which resolves every
 * provider and passes the results to proxyProvideAnalyticDomain. That last step calls
 * DomainModule's provideAnalyticDomain and refuses a null return, and because nothing is memoised,
 * repeated get calls reach the module repeatedly.
 */
package com.talviren.echoes.core.domain;

import android.content.Context;

import com.talviren.echoes.core.data.echoes.category.CategoryDatastore;
import com.talviren.echoes.core.data.echoes.diffusion.DiffusionDatastore;
import com.talviren.echoes.core.domain.analytic.AnalyticDomain;
import com.talviren.echoes.core.domain.analytic.config.AnalyticConfig;
import com.talviren.echoes.core.domain.serverclock.ServerClockDomain;
import com.talviren.echoes.core.domain.station.EchoesStationDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideAnalyticDomainFactory implements Factory<AnalyticDomain> {
  private final DomainModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<EchoesStationDomain> echoesStationDomainProvider;

  private final Provider<ServerClockDomain> serverClockDomainProvider;

  private final Provider<AnalyticConfig> analyticConfigProvider;

  private final Provider<CategoryDatastore> categoryDatastoreProvider;

  private final Provider<DiffusionDatastore> diffusionDatastoreProvider;

  /**
   * Nothing is resolved here. All seven provider types differ, so passing them in the wrong order
   * is a compile error rather than a silent mix-up.
   */
  public DomainModule_ProvideAnalyticDomainFactory(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<EchoesStationDomain> echoesStationDomainProvider,
      Provider<ServerClockDomain> serverClockDomainProvider,
      Provider<AnalyticConfig> analyticConfigProvider,
      Provider<CategoryDatastore> categoryDatastoreProvider,
      Provider<DiffusionDatastore> diffusionDatastoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.echoesStationDomainProvider = echoesStationDomainProvider;
    this.serverClockDomainProvider = serverClockDomainProvider;
    this.analyticConfigProvider = analyticConfigProvider;
    this.categoryDatastoreProvider = categoryDatastoreProvider;
    this.diffusionDatastoreProvider = diffusionDatastoreProvider;
  }

  /**
   * Passes the fields through unchanged. The static provideInstance does the work, so an
   * AnalyticDomain can be built from providers without holding a factory instance.
   */
  @Override
  public AnalyticDomain get() {
    return provideInstance(module, contextProvider, eventBusProvider, echoesStationDomainProvider, serverClockDomainProvider, analyticConfigProvider, categoryDatastoreProvider, diffusionDatastoreProvider);
  }

  /**
   * Calls get on each provider exactly once, in order from contextProvider to
   * diffusionDatastoreProvider. An exception from any of them propagates and skips the rest,
   * leaving the module uncalled.
   */
  public static AnalyticDomain provideInstance(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<EchoesStationDomain> echoesStationDomainProvider,
      Provider<ServerClockDomain> serverClockDomainProvider,
      Provider<AnalyticConfig> analyticConfigProvider,
      Provider<CategoryDatastore> categoryDatastoreProvider,
      Provider<DiffusionDatastore> diffusionDatastoreProvider) {
    return proxyProvideAnalyticDomain(module, contextProvider.get(), eventBusProvider.get(), echoesStationDomainProvider.get(), serverClockDomainProvider.get(), analyticConfigProvider.get(), categoryDatastoreProvider.get(), diffusionDatastoreProvider.get());
  }

  /**
   * Same as the constructor, but lets callers obtain a factory through a static method.
   */
  public static DomainModule_ProvideAnalyticDomainFactory create(DomainModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<EchoesStationDomain> echoesStationDomainProvider,
      Provider<ServerClockDomain> serverClockDomainProvider,
      Provider<AnalyticConfig> analyticConfigProvider,
      Provider<CategoryDatastore> categoryDatastoreProvider,
      Provider<DiffusionDatastore> diffusionDatastoreProvider) {
    return new DomainModule_ProvideAnalyticDomainFactory(module, contextProvider, eventBusProvider, echoesStationDomainProvider, serverClockDomainProvider, analyticConfigProvider, categoryDatastoreProvider, diffusionDatastoreProvider);
  }

  /**
   * Takes already-resolved values, so it can be called with plain objects when no providers are at
   * hand.
   */
  public static AnalyticDomain proxyProvideAnalyticDomain(DomainModule instance, Context context,
      EventBus eventBus, EchoesStationDomain echoesStationDomain,
      ServerClockDomain serverClockDomain, AnalyticConfig analyticConfig,
      CategoryDatastore categoryDatastore, DiffusionDatastore diffusionDatastore) {
    // On a null return, the message points the failure at a module method not declared as
    // nullable.
    return Preconditions.checkNotNull(instance.provideAnalyticDomain(context, eventBus, echoesStationDomain, serverClockDomain, analyticConfig, categoryDatastore, diffusionDatastore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
