/*
 * Supplies the UIProvider. get() resolves the ContextHelper and passes it to ProviderModule. The
 * static provide method rejects a null result.
 */
package io.didomi.sdk.core.injection.module;

import io.didomi.sdk.ContextHelper;
import io.didomi.sdk.ui.UIProvider;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ProviderModule_ProvideUIProvider$android_releaseFactory implements Provider<UIProvider> {
  private final ProviderModule module;

  /**
   * Only dependency besides the module. It is not resolved until get().
   */
  private final Provider<ContextHelper> contextHelperProvider;

  public ProviderModule_ProvideUIProvider$android_releaseFactory(ProviderModule module,
      Provider<ContextHelper> contextHelperProvider) {
    this.module = module;
    this.contextHelperProvider = contextHelperProvider;
  }

  @Override
  public UIProvider get() {
    // The context helper is requested again on each call before the module builds the provider.
    return provideUIProvider$android_release(module, contextHelperProvider.get());
  }

  public static ProviderModule_ProvideUIProvider$android_releaseFactory create(
      ProviderModule module, Provider<ContextHelper> contextHelperProvider) {
    // Static equivalent of the constructor. Nothing is resolved here.
    return new ProviderModule_ProvideUIProvider$android_releaseFactory(module, contextHelperProvider);
  }

  public static UIProvider provideUIProvider$android_release(ProviderModule instance,
      ContextHelper contextHelper) {
    // checkNotNull throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideUIProvider$android_release(contextHelper));
  }
}
