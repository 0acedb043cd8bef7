/*
 * Produces an OnboardingDatastore for Dagger from a SharedPreferencesManager supplied by a
 * provider. get() calls provideInstance, which fetches the manager and forwards it to the proxy.
 * The proxy invokes the module's provideOnboardingDatastore and throws if the result is null. The
 * module and provider references are fixed at construction and are the only state.
 */
package com.talviren.echoes.core.data;

import com.talviren.echoes.core.data.access.local.prefs.standardshared.SharedPreferencesManager;
import com.talviren.echoes.core.data.echoes.onboarding.OnboardingDatastore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideOnboardingDatastoreFactory implements Factory<OnboardingDatastore> {
  private final DataModule module;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public DataModule_ProvideOnboardingDatastoreFactory(DataModule module,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.module = module;
    // Only the provider is stored, not a manager, so the manager is resolved later at each get()
    // call.
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public OnboardingDatastore get() {
    return provideInstance(module, sharedPreferencesManagerProvider);
  }

  public static OnboardingDatastore provideInstance(DataModule module,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    // Each call fetches the SharedPreferencesManager anew before asking the module for a
    // datastore, so the module method also runs once per call.
    return proxyProvideOnboardingDatastore(module, sharedPreferencesManagerProvider.get());
  }

  public static DataModule_ProvideOnboardingDatastoreFactory create(DataModule module,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new DataModule_ProvideOnboardingDatastoreFactory(module, sharedPreferencesManagerProvider);
  }

  public static OnboardingDatastore proxyProvideOnboardingDatastore(DataModule instance,
      SharedPreferencesManager sharedPreferencesManager) {
    // checkNotNull turns a null datastore into a NullPointerException with this message rather
    // than returning it.
    return Preconditions.checkNotNull(instance.provideOnboardingDatastore(sharedPreferencesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
