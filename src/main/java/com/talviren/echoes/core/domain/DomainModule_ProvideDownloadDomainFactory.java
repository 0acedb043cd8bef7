/*
 * Supplies DownloadDomain instances by resolving an EventBus, DownloadPodcastManager,
 * AodDatastore, DiffusionHistoryDatastore and AnalyticDomain from their providers and passing them
 * to DomainModule.provideDownloadDomain. Control runs from get to provideInstance, which resolves
 * every provider, and then to proxyProvideDownloadDomain, which calls the module and rejects a
 * null result. The factory holds only the module and the providers set at construction. It stores
 * no built DownloadDomain, so each get call asks the module again.
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.data.echoes.aod.AodDatastore;
import com.talviren.echoes.core.data.echoes.history.DiffusionHistoryDatastore;
import com.talviren.echoes.core.domain.analytic.AnalyticDomain;
import com.talviren.echoes.core.domain.download.DownloadDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.talviren.download.podcast.DownloadPodcastManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideDownloadDomainFactory implements Factory<DownloadDomain> {
  /**
   * Module whose provideDownloadDomain method does the actual construction; it is passed into
   * every static call, so the static helpers can also be used without a factory instance.
   */
  private final DomainModule module;

  /**
   * Each provider is kept unresolved here and is only asked for its value inside provideInstance,
   * so nothing is built until get is called.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<DownloadPodcastManager> downloadPodcastManagerProvider;

  private final Provider<AodDatastore> aodDatastoreProvider;

  private final Provider<DiffusionHistoryDatastore> diffusionHistoryDatastoreProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  /**
   * Stores its arguments as given, without null checks; a null provider shows up only as a
   * NullPointerException on the first get.
   */
  public DomainModule_ProvideDownloadDomainFactory(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<DownloadPodcastManager> downloadPodcastManagerProvider,
      Provider<AodDatastore> aodDatastoreProvider,
      Provider<DiffusionHistoryDatastore> diffusionHistoryDatastoreProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.downloadPodcastManagerProvider = downloadPodcastManagerProvider;
    this.aodDatastoreProvider = aodDatastoreProvider;
    this.diffusionHistoryDatastoreProvider = diffusionHistoryDatastoreProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  /**
   * Delegates to the static provideInstance with the stored fields, so calling get twice runs the
   * module method twice.
   */
  @Override
  public DownloadDomain get() {
    return provideInstance(module, eventBusProvider, downloadPodcastManagerProvider, aodDatastoreProvider, diffusionHistoryDatastoreProvider, analyticDomainProvider);
  }

  /**
   * Resolves the five providers left to right, in parameter order, before the module is called; if
   * any provider throws, the later providers and the module method are not reached.
   */
  public static DownloadDomain provideInstance(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<DownloadPodcastManager> downloadPodcastManagerProvider,
      Provider<AodDatastore> aodDatastoreProvider,
      Provider<DiffusionHistoryDatastore> diffusionHistoryDatastoreProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    return proxyProvideDownloadDomain(module, eventBusProvider.get(), downloadPodcastManagerProvider.get(), aodDatastoreProvider.get(), diffusionHistoryDatastoreProvider.get(), analyticDomainProvider.get());
  }

  /**
   * Static entry that wraps the given module and providers in a new factory; it is equivalent to
   * calling the constructor.
   */
  public static DomainModule_ProvideDownloadDomainFactory create(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<DownloadPodcastManager> downloadPodcastManagerProvider,
      Provider<AodDatastore> aodDatastoreProvider,
      Provider<DiffusionHistoryDatastore> diffusionHistoryDatastoreProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    return new DomainModule_ProvideDownloadDomainFactory(module, eventBusProvider, downloadPodcastManagerProvider, aodDatastoreProvider, diffusionHistoryDatastoreProvider, analyticDomainProvider);
  }

  /**
   * Calls provideDownloadDomain on the given module with values already resolved, so callers that
   * hold the objects directly can skip the providers.
   */
  public static DownloadDomain proxyProvideDownloadDomain(DomainModule instance,
      EventBus eventBus, DownloadPodcastManager downloadPodcastManager, AodDatastore aodDatastore,
      DiffusionHistoryDatastore diffusionHistoryDatastore, AnalyticDomain analyticDomain) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module returns null, and otherwise returns the value unchanged.
    return Preconditions.checkNotNull(instance.provideDownloadDomain(eventBus, downloadPodcastManager, aodDatastore, diffusionHistoryDatastore, analyticDomain), "Cannot return null from a non-@Nullable @Provides method");
  }
}
