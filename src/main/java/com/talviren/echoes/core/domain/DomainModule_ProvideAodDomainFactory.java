/*
 * Creates an AodDomain by feeding an AodDatastore, a DiffusionHistoryDomain and a
 * DiffusionDatastore, each taken from its provider, to DomainModule's provideAodDomain. get
 * delegates to provideInstance, which resolves the three providers. Their values go to
 * proxyProvideAodDomain for the module call and its null check.
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.data.echoes.aod.AodDatastore;
import com.talviren.echoes.core.data.echoes.diffusion.DiffusionDatastore;
import com.talviren.echoes.core.domain.aod.AodDomain;
import com.talviren.echoes.core.domain.history.DiffusionHistoryDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideAodDomainFactory implements Factory<AodDomain> {
  private final DomainModule module;

  private final Provider<AodDatastore> aodDatastoreProvider;

  private final Provider<DiffusionHistoryDomain> diffusionHistoryDomainProvider;

  private final Provider<DiffusionDatastore> diffusionDatastoreProvider;

  /**
   * Keeps references to the providers only, deferring their resolution to each get call.
   */
  public DomainModule_ProvideAodDomainFactory(DomainModule module,
      Provider<AodDatastore> aodDatastoreProvider,
      Provider<DiffusionHistoryDomain> diffusionHistoryDomainProvider,
      Provider<DiffusionDatastore> diffusionDatastoreProvider) {
    this.module = module;
    this.aodDatastoreProvider = aodDatastoreProvider;
    this.diffusionHistoryDomainProvider = diffusionHistoryDomainProvider;
    this.diffusionDatastoreProvider = diffusionDatastoreProvider;
  }

  /**
   * No result is remembered, so each call yields what the module returns at that moment.
   */
  @Override
  public AodDomain get() {
    return provideInstance(module, aodDatastoreProvider, diffusionHistoryDomainProvider, diffusionDatastoreProvider);
  }

  /**
   * The order of resolution is aodDatastore, then diffusionHistoryDomain, then diffusionDatastore.
   * If the history provider throws, the diffusion datastore is never requested.
   */
  public static AodDomain provideInstance(DomainModule module,
      Provider<AodDatastore> aodDatastoreProvider,
      Provider<DiffusionHistoryDomain> diffusionHistoryDomainProvider,
      Provider<DiffusionDatastore> diffusionDatastoreProvider) {
    return proxyProvideAodDomain(module, aodDatastoreProvider.get(), diffusionHistoryDomainProvider.get(), diffusionDatastoreProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical parameters.
   */
  public static DomainModule_ProvideAodDomainFactory create(DomainModule module,
      Provider<AodDatastore> aodDatastoreProvider,
      Provider<DiffusionHistoryDomain> diffusionHistoryDomainProvider,
      Provider<DiffusionDatastore> diffusionDatastoreProvider) {
    return new DomainModule_ProvideAodDomainFactory(module, aodDatastoreProvider, diffusionHistoryDomainProvider, diffusionDatastoreProvider);
  }

  public static AodDomain proxyProvideAodDomain(DomainModule instance, AodDatastore aodDatastore,
      DiffusionHistoryDomain diffusionHistoryDomain, DiffusionDatastore diffusionDatastore) {
    // A null AodDomain from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAodDomain(aodDatastore, diffusionHistoryDomain, diffusionDatastore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
