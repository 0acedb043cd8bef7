/*
 * Builds an AppConfig for Dagger each time get is called, by reading a Context and an
 * AppConfigurationConfig from its providers and passing them to the module's provideAppConfig. The
 * call path runs get, then provideInstance, then proxyProvideAppConfig. provideInstance resolves
 * the two providers, and proxyProvideAppConfig calls the module and rejects a null result.
 */
package com.talviren.echoes.core.data;

import android.content.Context;

import com.talviren.echoes.core.data.access.webservice.AppConfig;
import com.talviren.echoes.core.data.appconfiguration.config.AppConfigurationConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAppConfigFactory implements Factory<AppConfig> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppConfigurationConfig> appConfigurationConfigProvider;

  public DataModule_ProvideAppConfigFactory(DataModule module,
      Provider<Context> contextProvider,
      Provider<AppConfigurationConfig> appConfigurationConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appConfigurationConfigProvider = appConfigurationConfigProvider;
  }

  @Override
  public AppConfig get() {
    return provideInstance(module, contextProvider, appConfigurationConfigProvider);
  }

  /**
   * Calls get on both providers at every invocation and caches nothing, so whether the same
   * Context and config come back depends on how those providers are bound.
   */
  public static AppConfig provideInstance(DataModule module, Provider<Context> contextProvider,
      Provider<AppConfigurationConfig> appConfigurationConfigProvider) {
    return proxyProvideAppConfig(module, contextProvider.get(), appConfigurationConfigProvider.get());
  }

  public static DataModule_ProvideAppConfigFactory create(DataModule module,
      Provider<Context> contextProvider,
      Provider<AppConfigurationConfig> appConfigurationConfigProvider) {
    return new DataModule_ProvideAppConfigFactory(module, contextProvider, appConfigurationConfigProvider);
  }

  /**
   * Can be called directly when a Context and config are already at hand. A null from
   * provideAppConfig becomes a NullPointerException carrying the quoted message.
   */
  public static AppConfig proxyProvideAppConfig(DataModule instance, Context context,
      AppConfigurationConfig appConfigurationConfig) {
    return Preconditions.checkNotNull(instance.provideAppConfig(context, appConfigurationConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
