/*
 * Supplies an AppConfigurationDomain by passing an AppConfigurationDatastore, resolved from its
 * provider on each get, to DomainModule's provideAppConfigurationDomain and rejecting a null
 * result.
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.data.appconfiguration.AppConfigurationDatastore;
import com.talviren.echoes.core.domain.appconfiguration.AppConfigurationDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideAppConfigurationDomainFactory implements Factory<AppConfigurationDomain> {
  private final DomainModule module;

  private final Provider<AppConfigurationDatastore> appConfigurationDatastoreProvider;

  public DomainModule_ProvideAppConfigurationDomainFactory(DomainModule module,
      Provider<AppConfigurationDatastore> appConfigurationDatastoreProvider) {
    this.module = module;
    this.appConfigurationDatastoreProvider = appConfigurationDatastoreProvider;
  }

  @Override
  public AppConfigurationDomain get() {
    return provideInstance(module, appConfigurationDatastoreProvider);
  }

  /**
   * The datastore provider is asked once per call, so any caching of the datastore lies in that
   * provider, not here.
   */
  public static AppConfigurationDomain provideInstance(DomainModule module,
      Provider<AppConfigurationDatastore> appConfigurationDatastoreProvider) {
    return proxyProvideAppConfigurationDomain(module, appConfigurationDatastoreProvider.get());
  }

  /**
   * Builds the factory without resolving the provider, so the datastore is first requested on get.
   */
  public static DomainModule_ProvideAppConfigurationDomainFactory create(
      DomainModule module,
      Provider<AppConfigurationDatastore> appConfigurationDatastoreProvider) {
    return new DomainModule_ProvideAppConfigurationDomainFactory(module, appConfigurationDatastoreProvider);
  }

  public static AppConfigurationDomain proxyProvideAppConfigurationDomain(DomainModule instance,
      AppConfigurationDatastore appConfigurationDatastore) {
    // Throws a NullPointerException with this message when the module returns null, and otherwise
    // returns the module's value as is.
    return Preconditions.checkNotNull(instance.provideAppConfigurationDomain(appConfigurationDatastore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
