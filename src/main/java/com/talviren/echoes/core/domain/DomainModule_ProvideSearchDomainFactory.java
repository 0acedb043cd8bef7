/*
 * Builds a SearchDomain from an EventBus, a DownloadDomain and eight datastores: SearchDatastore,
 * AodDatastore, SearchTopShowDatastore, AppLaunchDatastore, FavouriteShowDatastore,
 * DiffusionHistoryDatastore, ShowDatastore and RemoteConfigDatastore. The constructor or create
 * stores the module and the ten providers without calling them. get() hands them to
 * provideInstance, which fetches one value from each and passes all ten to
 * proxyProvideSearchDomain. That method calls DomainModule.provideSearchDomain and fails with a
 * NullPointerException if it returns null. No result is cached, so every get() repeats all ten
 * lookups and the module call.
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.data.echoes.aod.AodDatastore;
import com.talviren.echoes.core.data.echoes.applaunch.AppLaunchDatastore;
import com.talviren.echoes.core.data.echoes.favouriteshow.FavouriteShowDatastore;
import com.talviren.echoes.core.data.echoes.history.DiffusionHistoryDatastore;
import com.talviren.echoes.core.data.echoes.remoteconfig.RemoteConfigDatastore;
import com.talviren.echoes.core.data.echoes.search.SearchDatastore;
import com.talviren.echoes.core.data.echoes.show.ShowDatastore;
import com.talviren.echoes.core.data.echoes.topshow.SearchTopShowDatastore;
import com.talviren.echoes.core.domain.download.DownloadDomain;
import com.talviren.echoes.core.domain.search.SearchDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideSearchDomainFactory implements Factory<SearchDomain> {
  private final DomainModule module;

  private final Provider<EventBus> eventBusProvider;

  /**
   * A domain-level dependency mixed in with the datastores. Whatever it needs is resolved when its
   * provider's get() runs inside provideInstance, right after the EventBus.
   */
  private final Provider<DownloadDomain> downloadDomainProvider;

  private final Provider<SearchDatastore> searchDatastoreProvider;

  private final Provider<AodDatastore> aodDatastoreProvider;

  private final Provider<SearchTopShowDatastore> searchTopShowDatastoreProvider;

  /**
   * AppLaunchDatastore is also required by DomainModule_ProvidePersonalizationDomainFactory, and
   * RemoteConfigDatastore by DomainModule_ProvideRatingDomainFactory. Whether they share one
   * instance depends on the providers passed in, not on this class.
   */
  private final Provider<AppLaunchDatastore> appLaunchDatastoreProvider;

  private final Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider;

  private final Provider<DiffusionHistoryDatastore> diffusionHistoryDatastoreProvider;

  private final Provider<ShowDatastore> showDatastoreProvider;

  private final Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider;

  /**
   * Every parameter has a distinct Provider type, so passing two of them in swapped positions
   * fails to compile rather than wiring the wrong datastore.
   */
  public DomainModule_ProvideSearchDomainFactory(DomainModule module,
      Provider<EventBus> eventBusProvider, Provider<DownloadDomain> downloadDomainProvider,
      Provider<SearchDatastore> searchDatastoreProvider,
      Provider<AodDatastore> aodDatastoreProvider,
      Provider<SearchTopShowDatastore> searchTopShowDatastoreProvider,
      Provider<AppLaunchDatastore> appLaunchDatastoreProvider,
      Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider,
      Provider<DiffusionHistoryDatastore> diffusionHistoryDatastoreProvider,
      Provider<ShowDatastore> showDatastoreProvider,
      Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.downloadDomainProvider = downloadDomainProvider;
    this.searchDatastoreProvider = searchDatastoreProvider;
    this.aodDatastoreProvider = aodDatastoreProvider;
    this.searchTopShowDatastoreProvider = searchTopShowDatastoreProvider;
    this.appLaunchDatastoreProvider = appLaunchDatastoreProvider;
    this.favouriteShowDatastoreProvider = favouriteShowDatastoreProvider;
    this.diffusionHistoryDatastoreProvider = diffusionHistoryDatastoreProvider;
    this.showDatastoreProvider = showDatastoreProvider;
    this.remoteConfigDatastoreProvider = remoteConfigDatastoreProvider;
  }

  /**
   * Each call re-enters provideInstance with the same stored providers, so the result depends on
   * what those providers return at that moment.
   */
  @Override
  public SearchDomain get() {
    return provideInstance(module, eventBusProvider, downloadDomainProvider, searchDatastoreProvider, aodDatastoreProvider, searchTopShowDatastoreProvider, appLaunchDatastoreProvider, favouriteShowDatastoreProvider, diffusionHistoryDatastoreProvider, showDatastoreProvider, remoteConfigDatastoreProvider);
  }

  /**
   * Evaluates the ten get() calls left to right, EventBus first and RemoteConfigDatastore last. An
   * exception from any provider stops the remaining lookups, and the module is never called.
   */
  public static SearchDomain provideInstance(DomainModule module,
      Provider<EventBus> eventBusProvider, Provider<DownloadDomain> downloadDomainProvider,
      Provider<SearchDatastore> searchDatastoreProvider,
      Provider<AodDatastore> aodDatastoreProvider,
      Provider<SearchTopShowDatastore> searchTopShowDatastoreProvider,
      Provider<AppLaunchDatastore> appLaunchDatastoreProvider,
      Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider,
      Provider<DiffusionHistoryDatastore> diffusionHistoryDatastoreProvider,
      Provider<ShowDatastore> showDatastoreProvider,
      Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider) {
    return proxyProvideSearchDomain(module, eventBusProvider.get(), downloadDomainProvider.get(), searchDatastoreProvider.get(), aodDatastoreProvider.get(), searchTopShowDatastoreProvider.get(), appLaunchDatastoreProvider.get(), favouriteShowDatastoreProvider.get(), diffusionHistoryDatastoreProvider.get(), showDatastoreProvider.get(), remoteConfigDatastoreProvider.get());
  }

  public static DomainModule_ProvideSearchDomainFactory create(DomainModule module,
      Provider<EventBus> eventBusProvider, Provider<DownloadDomain> downloadDomainProvider,
      Provider<SearchDatastore> searchDatastoreProvider,
      Provider<AodDatastore> aodDatastoreProvider,
      Provider<SearchTopShowDatastore> searchTopShowDatastoreProvider,
      Provider<AppLaunchDatastore> appLaunchDatastoreProvider,
      Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider,
      Provider<DiffusionHistoryDatastore> diffusionHistoryDatastoreProvider,
      Provider<ShowDatastore> showDatastoreProvider,
      Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider) {
    return new DomainModule_ProvideSearchDomainFactory(module, eventBusProvider, downloadDomainProvider, searchDatastoreProvider, aodDatastoreProvider, searchTopShowDatastoreProvider, appLaunchDatastoreProvider, favouriteShowDatastoreProvider, diffusionHistoryDatastoreProvider, showDatastoreProvider, remoteConfigDatastoreProvider);
  }

  /**
   * Takes already-resolved values, so a caller can build a SearchDomain without providers. The
   * module result is returned as is unless it is null, in which case Preconditions.checkNotNull
   * throws with the quoted message.
   */
  public static SearchDomain proxyProvideSearchDomain(DomainModule instance, EventBus eventBus,
      DownloadDomain downloadDomain, SearchDatastore searchDatastore,
      AodDatastore aodDatastore, SearchTopShowDatastore searchTopShowDatastore,
      AppLaunchDatastore appLaunchDatastore, FavouriteShowDatastore favouriteShowDatastore,
      DiffusionHistoryDatastore diffusionHistoryDatastore, ShowDatastore showDatastore,
      RemoteConfigDatastore remoteConfigDatastore) {
    return Preconditions.checkNotNull(instance.provideSearchDomain(eventBus, downloadDomain, searchDatastore, aodDatastore, searchTopShowDatastore, appLaunchDatastore, favouriteShowDatastore, diffusionHistoryDatastore, showDatastore, remoteConfigDatastore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
