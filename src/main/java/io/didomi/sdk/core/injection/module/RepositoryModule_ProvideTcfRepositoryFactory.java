/*
 * Supplies the TCFRepository. get() resolves the ConfigurationRepository and passes it to
 * RepositoryModule. The static provide method rejects a null result.
 */
package io.didomi.sdk.core.injection.module;

import io.didomi.sdk.TCF.TCFRepository;
import io.didomi.sdk.config.ConfigurationRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideTcfRepositoryFactory implements Provider<TCFRepository> {
  private final RepositoryModule module;

  /**
   * Stored unresolved, so the configuration repository is built only when get() runs.
   */
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public RepositoryModule_ProvideTcfRepositoryFactory(RepositoryModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public TCFRepository get() {
    // The configuration repository is requested again on every call before the module is invoked.
    return provideTcfRepository(module, configurationRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideTcfRepositoryFactory create(RepositoryModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    // Same as the constructor. The provider is stored without being called.
    return new RepositoryModule_ProvideTcfRepositoryFactory(module, configurationRepositoryProvider);
  }

  public static TCFRepository provideTcfRepository(RepositoryModule instance,
      ConfigurationRepository configurationRepository) {
    // checkNotNull throws a NullPointerException if the module returns null, so callers never
    // receive a null TCFRepository.
    return Preconditions.checkNotNull(instance.provideTcfRepository(configurationRepository));
  }
}
