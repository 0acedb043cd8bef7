/*
 * Supplies the DidomiInitializeParameters held by ParameterModule. get() forwards to the static
 * provide method, which needs only the module.
 */
package io.didomi.sdk.core.injection.module;

import io.didomi.sdk.DidomiInitializeParameters;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ParameterModule_ProvideDidomiInitializeParameters$android_releaseFactory implements Provider<DidomiInitializeParameters> {
  private final ParameterModule module;

  public ParameterModule_ProvideDidomiInitializeParameters$android_releaseFactory(
      ParameterModule module) {
    this.module = module;
  }

  @Override
  public DidomiInitializeParameters get() {
    // Goes through the static method so that get() and direct callers share the same null check.
    return provideDidomiInitializeParameters$android_release(module);
  }

  public static ParameterModule_ProvideDidomiInitializeParameters$android_releaseFactory create(
      ParameterModule module) {
    return new ParameterModule_ProvideDidomiInitializeParameters$android_releaseFactory(module);
  }

  public static DidomiInitializeParameters provideDidomiInitializeParameters$android_release(
      ParameterModule instance) {
    // The module is asked on every call, so any change the module makes to the value it returns is
    // seen by later calls.
    DidomiInitializeParameters parameters = instance.provideDidomiInitializeParameters$android_release();
    // checkNotNull throws a NullPointerException if the module returned null.
    return Preconditions.checkNotNull(parameters);
  }
}
