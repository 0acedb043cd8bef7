/*
 * Builds StationTopShowDomain instances by calling DomainModule.provideStationTopShowDomain with a
 * StationTopShowDatastore, an AppConfigurationDomain and a FavouriteShowDatastore. The three
 * dependencies are kept as Providers and resolved only when get() runs provideInstance.
 * proxyProvideStationTopShowDomain then invokes the module method and rejects a null result. The
 * factory caches nothing, so each get() reaches the module again.
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.data.echoes.favouriteshow.FavouriteShowDatastore;
import com.talviren.echoes.core.data.echoes.topshow.StationTopShowDatastore;
import com.talviren.echoes.core.domain.appconfiguration.AppConfigurationDomain;
import com.talviren.echoes.core.domain.topshow.StationTopShowDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideStationTopShowDomainFactory implements Factory<StationTopShowDomain> {
  private final DomainModule module;

  private final Provider<StationTopShowDatastore> stationTopShowDatastoreProvider;

  /**
   * A domain-level dependency, unlike the two datastores, held as a Provider like the others.
   */
  private final Provider<AppConfigurationDomain> appConfigurationDomainProvider;

  /**
   * FavouriteShowDatastore is also a dependency of the ShowDomain factory in this package; each
   * factory resolves it from its own provider.
   */
  private final Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider;

  public DomainModule_ProvideStationTopShowDomainFactory(DomainModule module,
      Provider<StationTopShowDatastore> stationTopShowDatastoreProvider,
      Provider<AppConfigurationDomain> appConfigurationDomainProvider,
      Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider) {
    this.module = module;
    this.stationTopShowDatastoreProvider = stationTopShowDatastoreProvider;
    this.appConfigurationDomainProvider = appConfigurationDomainProvider;
    this.favouriteShowDatastoreProvider = favouriteShowDatastoreProvider;
  }

  @Override
  public StationTopShowDomain get() {
    return provideInstance(module, stationTopShowDatastoreProvider, appConfigurationDomainProvider, favouriteShowDatastoreProvider);
  }

  public static StationTopShowDomain provideInstance(DomainModule module,
      Provider<StationTopShowDatastore> stationTopShowDatastoreProvider,
      Provider<AppConfigurationDomain> appConfigurationDomainProvider,
      Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider) {
    // Resolution order follows the argument list: StationTopShowDatastore, AppConfigurationDomain,
    // then FavouriteShowDatastore. A failing provider stops the later ones and the module call.
    return proxyProvideStationTopShowDomain(module, stationTopShowDatastoreProvider.get(), appConfigurationDomainProvider.get(), favouriteShowDatastoreProvider.get());
  }

  /**
   * Static counterpart of the constructor taking the same arguments in the same order.
   */
  public static DomainModule_ProvideStationTopShowDomainFactory create(DomainModule module,
      Provider<StationTopShowDatastore> stationTopShowDatastoreProvider,
      Provider<AppConfigurationDomain> appConfigurationDomainProvider,
      Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider) {
    return new DomainModule_ProvideStationTopShowDomainFactory(module, stationTopShowDatastoreProvider, appConfigurationDomainProvider, favouriteShowDatastoreProvider);
  }

  /**
   * Usable when the three dependencies are already resolved, skipping the providers but not the
   * null check.
   */
  public static StationTopShowDomain proxyProvideStationTopShowDomain(DomainModule instance,
      StationTopShowDatastore stationTopShowDatastore,
      AppConfigurationDomain appConfigurationDomain,
      FavouriteShowDatastore favouriteShowDatastore) {
    // A null result from provideStationTopShowDomain makes checkNotNull throw a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideStationTopShowDomain(stationTopShowDatastore, appConfigurationDomain, favouriteShowDatastore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
