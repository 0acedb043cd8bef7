/*
 * Supplies UserRepository objects backed by SharedPreferences taken from the provider held in the
 * field; get and the static newInstance both end in the same constructor call.
 */
package io.didomi.sdk.user;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class UserRepository_Factory implements Provider {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UserRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Nothing is cached here: every call asks the provider again and builds a new UserRepository.
   */
  @Override
  public UserRepository get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static UserRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserRepository_Factory(sharedPreferencesProvider);
  }

  public static UserRepository newInstance(SharedPreferences sharedPreferences) {
    return new UserRepository(sharedPreferences);
  }
}
