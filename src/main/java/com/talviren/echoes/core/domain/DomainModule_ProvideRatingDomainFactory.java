/*
 * Supplies a RatingDomain whose only input is a RemoteConfigDatastore, fetched lazily from its
 * provider and handed to DomainModule.provideRatingDomain. get() goes through provideInstance to
 * proxyProvideRatingDomain, which rejects a null result, and each get() calls the module anew.
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.data.echoes.remoteconfig.RemoteConfigDatastore;
import com.talviren.echoes.core.domain.rating.RatingDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideRatingDomainFactory implements Factory<RatingDomain> {
  private final DomainModule module;

  private final Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider;

  public DomainModule_ProvideRatingDomainFactory(DomainModule module,
      Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider) {
    this.module = module;
    this.remoteConfigDatastoreProvider = remoteConfigDatastoreProvider;
  }

  @Override
  public RatingDomain get() {
    return provideInstance(module, remoteConfigDatastoreProvider);
  }

  /**
   * The datastore provider is asked once per call, so it is asked again every time a RatingDomain
   * is requested.
   */
  public static RatingDomain provideInstance(DomainModule module,
      Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider) {
    return proxyProvideRatingDomain(module, remoteConfigDatastoreProvider.get());
  }

  public static DomainModule_ProvideRatingDomainFactory create(DomainModule module,
      Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider) {
    return new DomainModule_ProvideRatingDomainFactory(module, remoteConfigDatastoreProvider);
  }

  /**
   * Throws a NullPointerException with the quoted message if the module returns null, so callers
   * never receive a null RatingDomain.
   */
  public static RatingDomain proxyProvideRatingDomain(DomainModule instance,
      RemoteConfigDatastore remoteConfigDatastore) {
    return Preconditions.checkNotNull(instance.provideRatingDomain(remoteConfigDatastore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
