/*
 * Turns an AppConfig into an AppConfigurationDatastore for Dagger. get passes the stored module
 * and AppConfig provider to provideInstance, which fetches the AppConfig and hands it to
 * proxyProvideAppConfigurationDatastore. That method runs the module's provide method and refuses
 * a null result.
 */
package com.talviren.echoes.core.data;

import com.talviren.echoes.core.data.access.webservice.AppConfig;
import com.talviren.echoes.core.data.appconfiguration.AppConfigurationDatastore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAppConfigurationDatastoreFactory implements Factory<AppConfigurationDatastore> {
  private final DataModule module;

  private final Provider<AppConfig> appConfigProvider;

  public DataModule_ProvideAppConfigurationDatastoreFactory(DataModule module,
      Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public AppConfigurationDatastore get() {
    return provideInstance(module, appConfigProvider);
  }

  /**
   * Resolves appConfigProvider on every call and keeps no instance, so each datastore built
   * receives whatever AppConfig the provider returns at that moment.
   */
  public static AppConfigurationDatastore provideInstance(DataModule module,
      Provider<AppConfig> appConfigProvider) {
    return proxyProvideAppConfigurationDatastore(module, appConfigProvider.get());
  }

  public static DataModule_ProvideAppConfigurationDatastoreFactory create(DataModule module,
      Provider<AppConfig> appConfigProvider) {
    return new DataModule_ProvideAppConfigurationDatastoreFactory(module, appConfigProvider);
  }

  public static AppConfigurationDatastore proxyProvideAppConfigurationDatastore(DataModule instance,
      AppConfig appConfig) {
    return Preconditions.checkNotNull(instance.provideAppConfigurationDatastore(appConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
