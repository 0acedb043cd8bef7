/*
 * Supplies SharedPreferences from ContextModule through the same path in get() and the static
 * provide method. No other dependencies are involved.
 */
package io.didomi.sdk.core.injection.module;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ContextModule_ProvideSharedPreferencesFactory implements Provider<SharedPreferences> {
  private final ContextModule module;

  public ContextModule_ProvideSharedPreferencesFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module);
  }

  public static ContextModule_ProvideSharedPreferencesFactory create(ContextModule module) {
    return new ContextModule_ProvideSharedPreferencesFactory(module);
  }

  public static SharedPreferences provideSharedPreferences(ContextModule instance) {
    // checkNotNull throws a NullPointerException if the module returns null, so a missing
    // preferences object fails here.
    return Preconditions.checkNotNull(instance.provideSharedPreferences());
  }
}
