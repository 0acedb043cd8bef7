/*
 * Supplies DeepLinkManager objects from DomainModule.provideDeepLinkManager, using a Context, an
 * IntentLinkConfig and a FavouriteShowDatastore. get() forwards the stored module and providers to
 * provideInstance, which resolves each one. It passes the values to proxyProvideDeepLinkManager,
 * where the module is called and a null result is rejected.
 */
package com.talviren.echoes.core.domain;

import android.content.Context;

import com.talviren.echoes.core.data.echoes.favouriteshow.FavouriteShowDatastore;
import com.talviren.echoes.core.domain.common.config.IntentLinkConfig;
import com.talviren.echoes.core.domain.deeplink.manager.DeepLinkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideDeepLinkManagerFactory implements Factory<DeepLinkManager> {
  private final DomainModule module;

  private final Provider<Context> contextProvider;

  /**
   * Provider of the IntentLinkConfig that is passed as the module method's second argument.
   */
  private final Provider<IntentLinkConfig> deepLinkConfigProvider;

  private final Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider;

  /**
   * Stores the three providers unchanged and unchecked; a null provider fails only when
   * provideInstance calls get() on it.
   */
  public DomainModule_ProvideDeepLinkManagerFactory(DomainModule module,
      Provider<Context> contextProvider, Provider<IntentLinkConfig> deepLinkConfigProvider,
      Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deepLinkConfigProvider = deepLinkConfigProvider;
    this.favouriteShowDatastoreProvider = favouriteShowDatastoreProvider;
  }

  /**
   * No instance is kept, so each call resolves all three providers and asks the module for a new
   * result.
   */
  @Override
  public DeepLinkManager get() {
    return provideInstance(module, contextProvider, deepLinkConfigProvider, favouriteShowDatastoreProvider);
  }

  public static DeepLinkManager provideInstance(DomainModule module,
      Provider<Context> contextProvider, Provider<IntentLinkConfig> deepLinkConfigProvider,
      Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider) {
    // Resolution order is context, then link config, then favourite show datastore. A throw from
    // any provider skips the remaining ones and the module call.
    return proxyProvideDeepLinkManager(module, contextProvider.get(), deepLinkConfigProvider.get(), favouriteShowDatastoreProvider.get());
  }

  public static DomainModule_ProvideDeepLinkManagerFactory create(DomainModule module,
      Provider<Context> contextProvider, Provider<IntentLinkConfig> deepLinkConfigProvider,
      Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider) {
    return new DomainModule_ProvideDeepLinkManagerFactory(module, contextProvider, deepLinkConfigProvider, favouriteShowDatastoreProvider);
  }

  public static DeepLinkManager proxyProvideDeepLinkManager(DomainModule instance, Context context,
      IntentLinkConfig deepLinkConfig, FavouriteShowDatastore favouriteShowDatastore) {
    // A null result from provideDeepLinkManager becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDeepLinkManager(context, deepLinkConfig, favouriteShowDatastore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
