/*
 * Supplies the UserChoicesInfoProvider from ProviderModule. get() forwards to the static provide
 * method, which needs no input other than the module.
 */
package io.didomi.sdk.core.injection.module;

import io.didomi.sdk.utils.UserChoicesInfoProvider;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ProviderModule_ProvideUserChoicesInfoProvider$android_releaseFactory implements Provider<UserChoicesInfoProvider> {
  private final ProviderModule module;

  public ProviderModule_ProvideUserChoicesInfoProvider$android_releaseFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public UserChoicesInfoProvider get() {
    // Shares the static path so that get() and direct callers get the same null check.
    return provideUserChoicesInfoProvider$android_release(module);
  }

  public static ProviderModule_ProvideUserChoicesInfoProvider$android_releaseFactory create(
      ProviderModule module) {
    return new ProviderModule_ProvideUserChoicesInfoProvider$android_releaseFactory(module);
  }

  public static UserChoicesInfoProvider provideUserChoicesInfoProvider$android_release(
      ProviderModule instance) {
    // The module is asked on every call. checkNotNull throws a NullPointerException if it returns
    // null.
    return Preconditions.checkNotNull(instance.provideUserChoicesInfoProvider$android_release());
  }
}
