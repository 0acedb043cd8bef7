/*
 * Builds ContextHelper objects for dependency injection: create wraps two providers in a factory,
 * and each get call asks both providers for a value and hands them to newInstance, which
 * constructs a new ContextHelper.
 */
package io.didomi.sdk;

import android.content.Context;

import javax.inject.Provider;

public final class ContextHelper_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<DidomiInitializeParameters> parametersProvider;

  public ContextHelper_Factory(Provider<Context> contextProvider,
      Provider<DidomiInitializeParameters> parametersProvider) {
    this.contextProvider = contextProvider;
    this.parametersProvider = parametersProvider;
  }

  @Override
  public ContextHelper get() {
    // Both providers are read on every call, context first, so repeated get calls return distinct
    // ContextHelper objects.
    return newInstance(contextProvider.get(), parametersProvider.get());
  }

  public static ContextHelper_Factory create(Provider<Context> contextProvider,
      Provider<DidomiInitializeParameters> parametersProvider) {
    return new ContextHelper_Factory(contextProvider, parametersProvider);
  }

  public static ContextHelper newInstance(Context context, DidomiInitializeParameters parameters) {
    return new ContextHelper(context, parameters);
  }
}
