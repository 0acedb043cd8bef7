/*
 * Dagger-style factory for AppConfigurationDatastore. Each call to get or provideInstance pulls an
 * AppConfig from the provider and constructs a new datastore from it. create wraps a provider in a
 * new factory, and newAppConfigurationDatastore builds directly from an AppConfig that is already
 * at hand, with no provider involved.
 */
package com.talviren.echoes.core.data.appconfiguration;

import com.talviren.echoes.core.data.access.webservice.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppConfigurationDatastore_Factory implements Factory<AppConfigurationDatastore> {
  private final Provider<AppConfig> appConfigProvider;

  public AppConfigurationDatastore_Factory(Provider<AppConfig> appConfigProvider) {
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public AppConfigurationDatastore get() {
    return provideInstance(appConfigProvider);
  }

  public static AppConfigurationDatastore provideInstance(Provider<AppConfig> appConfigProvider) {
    return new AppConfigurationDatastore(appConfigProvider.get());
  }

  public static AppConfigurationDatastore_Factory create(Provider<AppConfig> appConfigProvider) {
    return new AppConfigurationDatastore_Factory(appConfigProvider);
  }

  public static AppConfigurationDatastore newAppConfigurationDatastore(AppConfig appConfig) {
    return new AppConfigurationDatastore(appConfig);
  }
}
