/*
 * Supplies DiffusionDomain objects from DomainModule.provideDiffusionDomain. That method receives
 * an EventBus, a DownloadDomain and five datastores: diffusion, diffusion history, AodDatastore,
 * favourite show and remote config. The instance stores the module and seven providers. get()
 * passes them to the static provideInstance, which resolves each provider in turn and hands the
 * values to proxyProvideDiffusionDomain, where the module method is called and its result checked
 * for null. Each provider is asked only when get() runs, so building this factory builds none of
 * the dependencies. The constructor, create, provideInstance and the proxy all take the
 * dependencies in the same order.
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.data.echoes.aod.AodDatastore;
import com.talviren.echoes.core.data.echoes.diffusion.DiffusionDatastore;
import com.talviren.echoes.core.data.echoes.favouriteshow.FavouriteShowDatastore;
import com.talviren.echoes.core.data.echoes.history.DiffusionHistoryDatastore;
import com.talviren.echoes.core.data.echoes.remoteconfig.RemoteConfigDatastore;
import com.talviren.echoes.core.domain.diffusion.DiffusionDomain;
import com.talviren.echoes.core.domain.download.DownloadDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideDiffusionDomainFactory implements Factory<DiffusionDomain> {
  private final DomainModule module;

  private final Provider<EventBus> eventBusProvider;

  /**
   * DownloadDomain is the only domain-level input here; apart from the event bus, the other inputs
   * are datastores.
   */
  private final Provider<DownloadDomain> downloadDomainProvider;

  private final Provider<DiffusionDatastore> diffusionDatastoreProvider;

  private final Provider<DiffusionHistoryDatastore> diffusionHistoryDatastoreProvider;

  private final Provider<AodDatastore> aodDatastoreProvider;

  private final Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider;

  private final Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider;

  /**
   * Stores each argument unchanged, with no null checks, so a null provider fails with a
   * NullPointerException only when provideInstance calls get() on it.
   */
  public DomainModule_ProvideDiffusionDomainFactory(DomainModule module,
      Provider<EventBus> eventBusProvider, Provider<DownloadDomain> downloadDomainProvider,
      Provider<DiffusionDatastore> diffusionDatastoreProvider,
      Provider<DiffusionHistoryDatastore> diffusionHistoryDatastoreProvider,
      Provider<AodDatastore> aodDatastoreProvider,
      Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider,
      Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.downloadDomainProvider = downloadDomainProvider;
    this.diffusionDatastoreProvider = diffusionDatastoreProvider;
    this.diffusionHistoryDatastoreProvider = diffusionHistoryDatastoreProvider;
    this.aodDatastoreProvider = aodDatastoreProvider;
    this.favouriteShowDatastoreProvider = favouriteShowDatastoreProvider;
    this.remoteConfigDatastoreProvider = remoteConfigDatastoreProvider;
  }

  /**
   * Holds no result between calls, so each call resolves all seven providers afresh and runs the
   * module method again.
   */
  @Override
  public DiffusionDomain get() {
    return provideInstance(module, eventBusProvider, downloadDomainProvider, diffusionDatastoreProvider, diffusionHistoryDatastoreProvider, aodDatastoreProvider, favouriteShowDatastoreProvider, remoteConfigDatastoreProvider);
  }

  public static DiffusionDomain provideInstance(DomainModule module,
      Provider<EventBus> eventBusProvider, Provider<DownloadDomain> downloadDomainProvider,
      Provider<DiffusionDatastore> diffusionDatastoreProvider,
      Provider<DiffusionHistoryDatastore> diffusionHistoryDatastoreProvider,
      Provider<AodDatastore> aodDatastoreProvider,
      Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider,
      Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider) {
    // Providers are asked in parameter order: event bus, download domain, diffusion, history,
    // AodDatastore, favourite show, then remote config. If one throws, those after it are not
    // asked and the module is never called.
    return proxyProvideDiffusionDomain(module, eventBusProvider.get(), downloadDomainProvider.get(), diffusionDatastoreProvider.get(), diffusionHistoryDatastoreProvider.get(), aodDatastoreProvider.get(), favouriteShowDatastoreProvider.get(), remoteConfigDatastoreProvider.get());
  }

  /**
   * Equivalent to the constructor, with identical argument order.
   */
  public static DomainModule_ProvideDiffusionDomainFactory create(DomainModule module,
      Provider<EventBus> eventBusProvider, Provider<DownloadDomain> downloadDomainProvider,
      Provider<DiffusionDatastore> diffusionDatastoreProvider,
      Provider<DiffusionHistoryDatastore> diffusionHistoryDatastoreProvider,
      Provider<AodDatastore> aodDatastoreProvider,
      Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider,
      Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider) {
    return new DomainModule_ProvideDiffusionDomainFactory(module, eventBusProvider, downloadDomainProvider, diffusionDatastoreProvider, diffusionHistoryDatastoreProvider, aodDatastoreProvider, favouriteShowDatastoreProvider, remoteConfigDatastoreProvider);
  }

  /**
   * Lets a caller that already holds all seven values call the module directly while keeping the
   * null check.
   */
  public static DiffusionDomain proxyProvideDiffusionDomain(DomainModule instance,
      EventBus eventBus, DownloadDomain downloadDomain, DiffusionDatastore diffusionDatastore,
      DiffusionHistoryDatastore diffusionHistoryDatastore, AodDatastore aodDatastore,
      FavouriteShowDatastore favouriteShowDatastore,
      RemoteConfigDatastore remoteConfigDatastore) {
    // checkNotNull throws a NullPointerException with this message if provideDiffusionDomain
    // returns null, so get() never returns null.
    return Preconditions.checkNotNull(instance.provideDiffusionDomain(eventBus, downloadDomain, diffusionDatastore, diffusionHistoryDatastore, aodDatastore, favouriteShowDatastore, remoteConfigDatastore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
