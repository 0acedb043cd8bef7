/*
 * Supplies the ContextHelper. get() resolves the Android context and the initialize parameters and
 * hands both to HelperModule. The static provide method rejects a null result.
 */
package io.didomi.sdk.core.injection.module;

import android.content.Context;

import io.didomi.sdk.ContextHelper;
import io.didomi.sdk.DidomiInitializeParameters;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class HelperModule_ProvideContextHelperFactory implements Provider<ContextHelper> {
  private final HelperModule module;

  private final Provider<Context> contextProvider;

  /**
   * The parameters are fetched only when get() runs, so they are read at the moment the helper is
   * requested.
   */
  private final Provider<DidomiInitializeParameters> parametersProvider;

  public HelperModule_ProvideContextHelperFactory(HelperModule module,
      Provider<Context> contextProvider, Provider<DidomiInitializeParameters> parametersProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.parametersProvider = parametersProvider;
  }

  @Override
  public ContextHelper get() {
    // Java evaluates arguments left to right, so the context is requested before the parameters.
    // Both are requested again on every call.
    return provideContextHelper(module, contextProvider.get(), parametersProvider.get());
  }

  public static HelperModule_ProvideContextHelperFactory create(HelperModule module,
      Provider<Context> contextProvider, Provider<DidomiInitializeParameters> parametersProvider) {
    // Static equivalent of the constructor. The two providers are stored without being called.
    return new HelperModule_ProvideContextHelperFactory(module, contextProvider, parametersProvider);
  }

  public static ContextHelper provideContextHelper(HelperModule instance, Context context,
      DidomiInitializeParameters parameters) {
    // checkNotNull throws a NullPointerException if the module returns null, so callers never get
    // a null ContextHelper.
    return Preconditions.checkNotNull(instance.provideContextHelper(context, parameters));
  }
}
