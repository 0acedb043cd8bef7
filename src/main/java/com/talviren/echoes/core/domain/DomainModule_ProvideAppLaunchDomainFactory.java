/*
 * Produces an AppLaunchDomain from DomainModule's provideAppLaunchDomain, giving it the
 * AppLaunchDatastore resolved from a provider each time get is called.
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.data.echoes.applaunch.AppLaunchDatastore;
import com.talviren.echoes.core.domain.applaunch.AppLaunchDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideAppLaunchDomainFactory implements Factory<AppLaunchDomain> {
  private final DomainModule module;

  private final Provider<AppLaunchDatastore> appLaunchDatastoreProvider;

  public DomainModule_ProvideAppLaunchDomainFactory(DomainModule module,
      Provider<AppLaunchDatastore> appLaunchDatastoreProvider) {
    this.module = module;
    this.appLaunchDatastoreProvider = appLaunchDatastoreProvider;
  }

  /**
   * Each call goes back to the module, so whether callers share one AppLaunchDomain depends on the
   * module, not on this factory.
   */
  @Override
  public AppLaunchDomain get() {
    return provideInstance(module, appLaunchDatastoreProvider);
  }

  /**
   * Resolves the datastore first, so a failing provider stops the call before the module runs.
   */
  public static AppLaunchDomain provideInstance(DomainModule module,
      Provider<AppLaunchDatastore> appLaunchDatastoreProvider) {
    return proxyProvideAppLaunchDomain(module, appLaunchDatastoreProvider.get());
  }

  public static DomainModule_ProvideAppLaunchDomainFactory create(DomainModule module,
      Provider<AppLaunchDatastore> appLaunchDatastoreProvider) {
    return new DomainModule_ProvideAppLaunchDomainFactory(module, appLaunchDatastoreProvider);
  }

  public static AppLaunchDomain proxyProvideAppLaunchDomain(DomainModule instance,
      AppLaunchDatastore appLaunchDatastore) {
    // A null AppLaunchDomain triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAppLaunchDomain(appLaunchDatastore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
