/*
 * Builds LanguagesHelper objects on demand. get pulls a ConfigurationRepository and a
 * ResourcesHelper from the two providers held in the fields and passes them to newInstance, which
 * calls the constructor. create is a static alternative to the constructor.
 */
package io.didomi.sdk.resources;

import io.didomi.sdk.config.ConfigurationRepository;

import javax.inject.Provider;

public final class LanguagesHelper_Factory implements Provider {
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<ResourcesHelper> resourcesHelperProvider;

  public LanguagesHelper_Factory(Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ResourcesHelper> resourcesHelperProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.resourcesHelperProvider = resourcesHelperProvider;
  }

  /**
   * Each call builds a new LanguagesHelper and asks both providers again, so whether instances are
   * shared depends only on what those providers return.
   */
  @Override
  public LanguagesHelper get() {
    return newInstance(configurationRepositoryProvider.get(), resourcesHelperProvider.get());
  }

  public static LanguagesHelper_Factory create(
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ResourcesHelper> resourcesHelperProvider) {
    return new LanguagesHelper_Factory(configurationRepositoryProvider, resourcesHelperProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the helper without going through
   * providers.
   */
  public static LanguagesHelper newInstance(ConfigurationRepository configurationRepository,
      ResourcesHelper resourcesHelper) {
    return new LanguagesHelper(configurationRepository, resourcesHelper);
  }
}
