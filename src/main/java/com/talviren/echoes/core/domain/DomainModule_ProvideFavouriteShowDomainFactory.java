/*
 * Builds a FavouriteShowDomain from an EventBus, FavouriteShowDatastore, DownloadPodcastManager,
 * AnalyticDomain and ConnectivityDomain, leaving the construction to
 * DomainModule.provideFavouriteShowDomain. get routes through provideInstance, which resolves all
 * five providers, then through proxyProvideFavouriteShowDomain, which insists on a non-null
 * result. The factory's only state is the module and the providers fixed at construction.
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.data.echoes.favouriteshow.FavouriteShowDatastore;
import com.talviren.echoes.core.domain.analytic.AnalyticDomain;
import com.talviren.echoes.core.domain.connectivity.ConnectivityDomain;
import com.talviren.echoes.core.domain.library.FavouriteShowDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.talviren.download.podcast.DownloadPodcastManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideFavouriteShowDomainFactory implements Factory<FavouriteShowDomain> {
  private final DomainModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider;

  /**
   * Same DownloadPodcastManager type that DomainModule_ProvideDownloadPodcastManagerFactory
   * supplies; whether both receive one shared manager depends on how this provider is bound.
   */
  private final Provider<DownloadPodcastManager> downloadPodcastManagerProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  private final Provider<ConnectivityDomain> connectivityDomainProvider;

  /**
   * Stores the module and five providers without checking them for null.
   */
  public DomainModule_ProvideFavouriteShowDomainFactory(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider,
      Provider<DownloadPodcastManager> downloadPodcastManagerProvider,
      Provider<AnalyticDomain> analyticDomainProvider,
      Provider<ConnectivityDomain> connectivityDomainProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.favouriteShowDatastoreProvider = favouriteShowDatastoreProvider;
    this.downloadPodcastManagerProvider = downloadPodcastManagerProvider;
    this.analyticDomainProvider = analyticDomainProvider;
    this.connectivityDomainProvider = connectivityDomainProvider;
  }

  /**
   * No result is remembered, so two get calls make two module calls and may return two different
   * FavouriteShowDomain objects.
   */
  @Override
  public FavouriteShowDomain get() {
    return provideInstance(module, eventBusProvider, favouriteShowDatastoreProvider, downloadPodcastManagerProvider, analyticDomainProvider, connectivityDomainProvider);
  }

  public static FavouriteShowDomain provideInstance(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider,
      Provider<DownloadPodcastManager> downloadPodcastManagerProvider,
      Provider<AnalyticDomain> analyticDomainProvider,
      Provider<ConnectivityDomain> connectivityDomainProvider) {
    // Resolution follows parameter order, event bus first and connectivity domain last; all five
    // values exist before the module method is entered.
    return proxyProvideFavouriteShowDomain(module, eventBusProvider.get(), favouriteShowDatastoreProvider.get(), downloadPodcastManagerProvider.get(), analyticDomainProvider.get(), connectivityDomainProvider.get());
  }

  public static DomainModule_ProvideFavouriteShowDomainFactory create(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider,
      Provider<DownloadPodcastManager> downloadPodcastManagerProvider,
      Provider<AnalyticDomain> analyticDomainProvider,
      Provider<ConnectivityDomain> connectivityDomainProvider) {
    return new DomainModule_ProvideFavouriteShowDomainFactory(module, eventBusProvider, favouriteShowDatastoreProvider, downloadPodcastManagerProvider, analyticDomainProvider, connectivityDomainProvider);
  }

  /**
   * Direct path for callers that already hold the five objects; it skips the providers but keeps
   * the null check.
   */
  public static FavouriteShowDomain proxyProvideFavouriteShowDomain(DomainModule instance,
      EventBus eventBus, FavouriteShowDatastore favouriteShowDatastore,
      DownloadPodcastManager downloadPodcastManager, AnalyticDomain analyticDomain,
      ConnectivityDomain connectivityDomain) {
    // A null from provideFavouriteShowDomain becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFavouriteShowDomain(eventBus, favouriteShowDatastore, downloadPodcastManager, analyticDomain, connectivityDomain), "Cannot return null from a non-@Nullable @Provides method");
  }
}
