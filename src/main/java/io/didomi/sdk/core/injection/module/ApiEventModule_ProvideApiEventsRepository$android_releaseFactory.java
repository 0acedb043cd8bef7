/*
 * Builds the ApiEventsRepository by passing seven resolved dependencies to ApiEventModule. The
 * constructor only stores the module and the providers. get() resolves every provider and hands
 * the values to the static provide method. That method calls the module and rejects a null result.
 * The static create and provide methods let callers build the factory, or the repository itself,
 * without an existing factory instance.
 */
package io.didomi.sdk.core.injection.module;

import io.didomi.sdk.ConsentRepository;
import io.didomi.sdk.ContextHelper;
import io.didomi.sdk.apiEvents.ApiEventsRepository;
import io.didomi.sdk.config.ConfigurationRepository;
import io.didomi.sdk.location.CountryHelper;
import io.didomi.sdk.remote.ConnectivityHelper;
import io.didomi.sdk.remote.HttpRequestHelper;
import io.didomi.sdk.user.UserRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ApiEventModule_ProvideApiEventsRepository$android_releaseFactory implements Provider<ApiEventsRepository> {
  /**
   * The same module instance serves every get() call, so any state it keeps is visible to all of
   * them.
   */
  private final ApiEventModule module;

  private final Provider<ContextHelper> contextHelperProvider;

  private final Provider<CountryHelper> countryHelperProvider;

  private final Provider<ConnectivityHelper> connectivityHelperProvider;

  private final Provider<HttpRequestHelper> httpRequestHelperProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<ConsentRepository> consentRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * No provider is called here, so no dependency is resolved until get() runs.
   */
  public ApiEventModule_ProvideApiEventsRepository$android_releaseFactory(ApiEventModule module,
      Provider<ContextHelper> contextHelperProvider,
      Provider<CountryHelper> countryHelperProvider,
      Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<HttpRequestHelper> httpRequestHelperProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ConsentRepository> consentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.contextHelperProvider = contextHelperProvider;
    this.countryHelperProvider = countryHelperProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
    this.httpRequestHelperProvider = httpRequestHelperProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.consentRepositoryProvider = consentRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ApiEventsRepository get() {
    // Java evaluates arguments left to right, so the context helper is requested first and the
    // user repository last. Every call asks all seven providers again. Whether the helpers are
    // shared between calls therefore depends on how those providers are set up.
    return provideApiEventsRepository$android_release(module, contextHelperProvider.get(), countryHelperProvider.get(), connectivityHelperProvider.get(), httpRequestHelperProvider.get(), configurationRepositoryProvider.get(), consentRepositoryProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor. It takes the same module and providers in the same
   * order, and it also defers resolving them until get().
   */
  public static ApiEventModule_ProvideApiEventsRepository$android_releaseFactory create(
      ApiEventModule module,
      Provider<ContextHelper> contextHelperProvider,
      Provider<CountryHelper> countryHelperProvider,
      Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<HttpRequestHelper> httpRequestHelperProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ConsentRepository> consentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ApiEventModule_ProvideApiEventsRepository$android_releaseFactory(module, contextHelperProvider, countryHelperProvider, connectivityHelperProvider, httpRequestHelperProvider, configurationRepositoryProvider, consentRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Callers that already hold resolved dependencies can use this method directly and skip the
   * providers.
   */
  public static ApiEventsRepository provideApiEventsRepository$android_release(ApiEventModule instance,
      ContextHelper contextHelper, CountryHelper countryHelper,
      ConnectivityHelper connectivityHelper, HttpRequestHelper httpRequestHelper,
      ConfigurationRepository configurationRepository, ConsentRepository consentRepository,
      UserRepository userRepository) {
    // Preconditions.checkNotNull throws a NullPointerException if the module returns null, so
    // neither get() nor this method ever hands back a null repository.
    return Preconditions.checkNotNull(instance.provideApiEventsRepository$android_release(contextHelper, countryHelper, connectivityHelper, httpRequestHelper, configurationRepository, consentRepository, userRepository));
  }
}
