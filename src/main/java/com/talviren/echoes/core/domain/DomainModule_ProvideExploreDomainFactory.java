/*
 * Produces an ExploreDomain by collecting eight dependencies and passing them to
 * DomainModule.provideExploreDomain: an EventBus, CategoryDomain, DownloadDomain,
 * ServerClockDomain and four datastores for diffusions, AOD items, diffusion history and remote
 * config. get forwards the stored providers to provideInstance, which resolves each one and calls
 * proxyProvideExploreDomain, where a null from the module is turned into an exception. Nothing is
 * cached between calls, so each get reruns every provider and the module method.
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.data.echoes.aod.AodDatastore;
import com.talviren.echoes.core.data.echoes.diffusion.DiffusionDatastore;
import com.talviren.echoes.core.data.echoes.history.DiffusionHistoryDatastore;
import com.talviren.echoes.core.data.echoes.remoteconfig.RemoteConfigDatastore;
import com.talviren.echoes.core.domain.category.CategoryDomain;
import com.talviren.echoes.core.domain.download.DownloadDomain;
import com.talviren.echoes.core.domain.explore.ExploreDomain;
import com.talviren.echoes.core.domain.serverclock.ServerClockDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideExploreDomainFactory implements Factory<ExploreDomain> {
  private final DomainModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<CategoryDomain> categoryDomainProvider;

  /**
   * Resolving this provider can build a full DownloadDomain, with its own dependencies, before
   * provideExploreDomain runs.
   */
  private final Provider<DownloadDomain> downloadDomainProvider;

  private final Provider<ServerClockDomain> serverClockDomainProvider;

  private final Provider<DiffusionDatastore> diffusionDatastoreProvider;

  private final Provider<AodDatastore> aodDatastoreProvider;

  private final Provider<DiffusionHistoryDatastore> diffusionHistoryDatastoreProvider;

  private final Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider;

  /**
   * Keeps all eight providers unresolved; a null one is noticed only when provideInstance calls
   * get on it.
   */
  public DomainModule_ProvideExploreDomainFactory(DomainModule module,
      Provider<EventBus> eventBusProvider, Provider<CategoryDomain> categoryDomainProvider,
      Provider<DownloadDomain> downloadDomainProvider,
      Provider<ServerClockDomain> serverClockDomainProvider,
      Provider<DiffusionDatastore> diffusionDatastoreProvider,
      Provider<AodDatastore> aodDatastoreProvider,
      Provider<DiffusionHistoryDatastore> diffusionHistoryDatastoreProvider,
      Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.categoryDomainProvider = categoryDomainProvider;
    this.downloadDomainProvider = downloadDomainProvider;
    this.serverClockDomainProvider = serverClockDomainProvider;
    this.diffusionDatastoreProvider = diffusionDatastoreProvider;
    this.aodDatastoreProvider = aodDatastoreProvider;
    this.diffusionHistoryDatastoreProvider = diffusionHistoryDatastoreProvider;
    this.remoteConfigDatastoreProvider = remoteConfigDatastoreProvider;
  }

  /**
   * Passes every stored field through unchanged; the work happens in the static helpers, so other
   * code can reuse them without an instance.
   */
  @Override
  public ExploreDomain get() {
    return provideInstance(module, eventBusProvider, categoryDomainProvider, downloadDomainProvider, serverClockDomainProvider, diffusionDatastoreProvider, aodDatastoreProvider, diffusionHistoryDatastoreProvider, remoteConfigDatastoreProvider);
  }

  public static ExploreDomain provideInstance(DomainModule module,
      Provider<EventBus> eventBusProvider, Provider<CategoryDomain> categoryDomainProvider,
      Provider<DownloadDomain> downloadDomainProvider,
      Provider<ServerClockDomain> serverClockDomainProvider,
      Provider<DiffusionDatastore> diffusionDatastoreProvider,
      Provider<AodDatastore> aodDatastoreProvider,
      Provider<DiffusionHistoryDatastore> diffusionHistoryDatastoreProvider,
      Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider) {
    // The eight providers are asked for values left to right before the module runs; if, for
    // example, serverClockDomainProvider throws, the four datastore providers after it are never
    // asked.
    return proxyProvideExploreDomain(module, eventBusProvider.get(), categoryDomainProvider.get(), downloadDomainProvider.get(), serverClockDomainProvider.get(), diffusionDatastoreProvider.get(), aodDatastoreProvider.get(), diffusionHistoryDatastoreProvider.get(), remoteConfigDatastoreProvider.get());
  }

  /**
   * Static wrapper around the constructor; it adds no checks, and the constructor performs none
   * either.
   */
  public static DomainModule_ProvideExploreDomainFactory create(DomainModule module,
      Provider<EventBus> eventBusProvider, Provider<CategoryDomain> categoryDomainProvider,
      Provider<DownloadDomain> downloadDomainProvider,
      Provider<ServerClockDomain> serverClockDomainProvider,
      Provider<DiffusionDatastore> diffusionDatastoreProvider,
      Provider<AodDatastore> aodDatastoreProvider,
      Provider<DiffusionHistoryDatastore> diffusionHistoryDatastoreProvider,
      Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider) {
    return new DomainModule_ProvideExploreDomainFactory(module, eventBusProvider, categoryDomainProvider, downloadDomainProvider, serverClockDomainProvider, diffusionDatastoreProvider, aodDatastoreProvider, diffusionHistoryDatastoreProvider, remoteConfigDatastoreProvider);
  }

  /**
   * Takes values already resolved; the AodDatastore and DiffusionHistoryDatastore arrive here as
   * aodDao and diffusionHistoryDao and are forwarded in the same sixth and seventh positions.
   */
  public static ExploreDomain proxyProvideExploreDomain(DomainModule instance, EventBus eventBus,
      CategoryDomain categoryDomain, DownloadDomain downloadDomain,
      ServerClockDomain serverClockDomain, DiffusionDatastore diffusionDatastore,
      AodDatastore aodDao, DiffusionHistoryDatastore diffusionHistoryDao,
      RemoteConfigDatastore remoteConfigDatastore) {
    // Returns the module's ExploreDomain unchanged, or throws a NullPointerException with this
    // message if the module gave null.
    return Preconditions.checkNotNull(instance.provideExploreDomain(eventBus, categoryDomain, downloadDomain, serverClockDomain, diffusionDatastore, aodDao, diffusionHistoryDao, remoteConfigDatastore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
