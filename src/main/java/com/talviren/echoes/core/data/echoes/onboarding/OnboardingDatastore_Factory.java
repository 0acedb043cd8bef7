/*
 * Builds OnboardingDatastore objects for Dagger. get() reads a SharedPreferencesManager from the
 * held provider at call time and passes it to the constructor. The static create wraps a provider
 * in a new factory, and newOnboardingDatastore builds straight from a ready manager. Nothing is
 * cached, so each get() returns a new datastore.
 */
package com.talviren.echoes.core.data.echoes.onboarding;

import com.talviren.echoes.core.data.access.local.prefs.standardshared.SharedPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingDatastore_Factory implements Factory<OnboardingDatastore> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public OnboardingDatastore_Factory(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public OnboardingDatastore get() {
    return provideInstance(sharedPreferencesManagerProvider);
  }

  public static OnboardingDatastore provideInstance(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new OnboardingDatastore(sharedPreferencesManagerProvider.get());
  }

  public static OnboardingDatastore_Factory create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new OnboardingDatastore_Factory(sharedPreferencesManagerProvider);
  }

  /**
   * Skips the provider: the given manager goes straight to the constructor, and nothing is looked
   * up.
   */
  public static OnboardingDatastore newOnboardingDatastore(
      SharedPreferencesManager sharedPreferencesManager) {
    return new OnboardingDatastore(sharedPreferencesManager);
  }
}
