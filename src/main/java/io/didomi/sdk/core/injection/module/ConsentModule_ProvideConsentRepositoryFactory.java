/*
 * Supplies the ConsentRepository. It resolves shared preferences, the vendor repository, the
 * configuration repository, the TCF repository and the languages helper, then passes them to
 * ConsentModule. The constructor and create store the providers without calling them. get()
 * resolves all five and forwards them through the static provide method, which rejects a null
 * result.
 */
package io.didomi.sdk.core.injection.module;

import android.content.SharedPreferences;

import io.didomi.sdk.ConsentRepository;
import io.didomi.sdk.TCF.TCFRepository;
import io.didomi.sdk.VendorRepository;
import io.didomi.sdk.config.ConfigurationRepository;
import io.didomi.sdk.resources.LanguagesHelper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ConsentModule_ProvideConsentRepositoryFactory implements Provider<ConsentRepository> {
  /**
   * The module whose provide method builds the repository. The same instance is used for every
   * get() call.
   */
  private final ConsentModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<VendorRepository> vendorRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<TCFRepository> tcfRepositoryProvider;

  private final Provider<LanguagesHelper> languagesHelperProvider;

  /**
   * Only keeps references. Any failure to resolve a dependency shows up later, inside get().
   */
  public ConsentModule_ProvideConsentRepositoryFactory(ConsentModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<TCFRepository> tcfRepositoryProvider,
      Provider<LanguagesHelper> languagesHelperProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.tcfRepositoryProvider = tcfRepositoryProvider;
    this.languagesHelperProvider = languagesHelperProvider;
  }

  @Override
  public ConsentRepository get() {
    // Arguments are evaluated left to right, so preferences are requested first and the languages
    // helper last. Every call resolves all five providers again before reaching the module.
    return provideConsentRepository(module, preferencesProvider.get(), vendorRepositoryProvider.get(), configurationRepositoryProvider.get(), tcfRepositoryProvider.get(), languagesHelperProvider.get());
  }

  public static ConsentModule_ProvideConsentRepositoryFactory create(ConsentModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<TCFRepository> tcfRepositoryProvider,
      Provider<LanguagesHelper> languagesHelperProvider) {
    // Static equivalent of the constructor, with the same parameter order.
    return new ConsentModule_ProvideConsentRepositoryFactory(module, preferencesProvider, vendorRepositoryProvider, configurationRepositoryProvider, tcfRepositoryProvider, languagesHelperProvider);
  }

  public static ConsentRepository provideConsentRepository(ConsentModule instance,
      SharedPreferences preferences, VendorRepository vendorRepository,
      ConfigurationRepository configurationRepository, TCFRepository tcfRepository,
      LanguagesHelper languagesHelper) {
    // Preconditions.checkNotNull throws a NullPointerException when the module returns null. A
    // missing repository therefore fails here rather than at a later use.
    return Preconditions.checkNotNull(instance.provideConsentRepository(preferences, vendorRepository, configurationRepository, tcfRepository, languagesHelper));
  }
}
