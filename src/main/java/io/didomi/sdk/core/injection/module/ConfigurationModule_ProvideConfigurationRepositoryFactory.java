/*
 * Supplies the ConfigurationRepository. It resolves the Android context, the context helper, the
 * initialize parameters and the remote files helper, then asks ConfigurationModule to build the
 * repository from them. get() and the static provide method follow one path. A null result from
 * the module ends in a NullPointerException.
 */
package io.didomi.sdk.core.injection.module;

import android.content.Context;

import io.didomi.sdk.ContextHelper;
import io.didomi.sdk.DidomiInitializeParameters;
import io.didomi.sdk.config.ConfigurationRepository;
import io.didomi.sdk.remote.RemoteFilesHelper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ConfigurationModule_ProvideConfigurationRepositoryFactory implements Provider<ConfigurationRepository> {
  /**
   * Module that does the construction. This factory only gathers its inputs.
   */
  private final ConfigurationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ContextHelper> contextHelperProvider;

  private final Provider<DidomiInitializeParameters> parametersProvider;

  private final Provider<RemoteFilesHelper> remoteFilesHelperProvider;

  public ConfigurationModule_ProvideConfigurationRepositoryFactory(ConfigurationModule module,
      Provider<Context> contextProvider, Provider<ContextHelper> contextHelperProvider,
      Provider<DidomiInitializeParameters> parametersProvider,
      Provider<RemoteFilesHelper> remoteFilesHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.contextHelperProvider = contextHelperProvider;
    this.parametersProvider = parametersProvider;
    this.remoteFilesHelperProvider = remoteFilesHelperProvider;
  }

  @Override
  public ConfigurationRepository get() {
    // Each call asks all four providers again, in argument order from the context to the remote
    // files helper, before calling the module.
    return provideConfigurationRepository(module, contextProvider.get(), contextHelperProvider.get(), parametersProvider.get(), remoteFilesHelperProvider.get());
  }

  public static ConfigurationModule_ProvideConfigurationRepositoryFactory create(
      ConfigurationModule module, Provider<Context> contextProvider,
      Provider<ContextHelper> contextHelperProvider,
      Provider<DidomiInitializeParameters> parametersProvider,
      Provider<RemoteFilesHelper> remoteFilesHelperProvider) {
    // Same as calling the constructor. The providers are stored without being called.
    return new ConfigurationModule_ProvideConfigurationRepositoryFactory(module, contextProvider, contextHelperProvider, parametersProvider, remoteFilesHelperProvider);
  }

  public static ConfigurationRepository provideConfigurationRepository(ConfigurationModule instance,
      Context context, ContextHelper contextHelper, DidomiInitializeParameters parameters,
      RemoteFilesHelper remoteFilesHelper) {
    // checkNotNull turns a null return from the module into a NullPointerException, so callers
    // never get a null ConfigurationRepository.
    return Preconditions.checkNotNull(instance.provideConfigurationRepository(context, contextHelper, parameters, remoteFilesHelper));
  }
}
