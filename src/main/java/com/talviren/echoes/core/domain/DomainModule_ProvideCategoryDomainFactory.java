/*
 * Supplies CategoryDomain objects from DomainModule.provideCategoryDomain, using a
 * CategoryDatastore and a RemoteConfigDatastore. The instance stores the module and both
 * providers. get() goes through provideInstance, which resolves the providers. It then calls
 * proxyProvideCategoryDomain, which calls the module and rejects a null result.
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.data.echoes.category.CategoryDatastore;
import com.talviren.echoes.core.data.echoes.remoteconfig.RemoteConfigDatastore;
import com.talviren.echoes.core.domain.category.CategoryDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideCategoryDomainFactory implements Factory<CategoryDomain> {
  private final DomainModule module;

  private final Provider<CategoryDatastore> categoryDatastoreProvider;

  private final Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider;

  /**
   * Stores the providers without resolving them, so neither datastore is requested until get() is
   * called.
   */
  public DomainModule_ProvideCategoryDomainFactory(DomainModule module,
      Provider<CategoryDatastore> categoryDatastoreProvider,
      Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider) {
    this.module = module;
    this.categoryDatastoreProvider = categoryDatastoreProvider;
    this.remoteConfigDatastoreProvider = remoteConfigDatastoreProvider;
  }

  /**
   * Nothing is cached; each call requests both datastores again and reruns the module method.
   */
  @Override
  public CategoryDomain get() {
    return provideInstance(module, categoryDatastoreProvider, remoteConfigDatastoreProvider);
  }

  public static CategoryDomain provideInstance(DomainModule module,
      Provider<CategoryDatastore> categoryDatastoreProvider,
      Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider) {
    // The category datastore is requested before the remote config datastore, following the
    // argument order; if the first throws, the second is never requested.
    return proxyProvideCategoryDomain(module, categoryDatastoreProvider.get(), remoteConfigDatastoreProvider.get());
  }

  public static DomainModule_ProvideCategoryDomainFactory create(DomainModule module,
      Provider<CategoryDatastore> categoryDatastoreProvider,
      Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider) {
    return new DomainModule_ProvideCategoryDomainFactory(module, categoryDatastoreProvider, remoteConfigDatastoreProvider);
  }

  /**
   * Can be called directly by code that already holds both datastores, skipping the providers.
   */
  public static CategoryDomain proxyProvideCategoryDomain(DomainModule instance,
      CategoryDatastore categoryDatastore, RemoteConfigDatastore remoteConfigDatastore) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideCategoryDomain(categoryDatastore, remoteConfigDatastore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
