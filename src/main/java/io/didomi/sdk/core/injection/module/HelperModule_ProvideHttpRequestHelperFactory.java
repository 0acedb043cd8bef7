/*
 * Supplies the HttpRequestHelper. get() resolves the ContextHelper and passes it to HelperModule,
 * which builds the request helper.
 */
package io.didomi.sdk.core.injection.module;

import io.didomi.sdk.ContextHelper;
import io.didomi.sdk.remote.HttpRequestHelper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class HelperModule_ProvideHttpRequestHelperFactory implements Provider<HttpRequestHelper> {
  private final HelperModule module;

  /**
   * Only dependency besides the module. It is not resolved until get().
   */
  private final Provider<ContextHelper> contextHelperProvider;

  public HelperModule_ProvideHttpRequestHelperFactory(HelperModule module,
      Provider<ContextHelper> contextHelperProvider) {
    this.module = module;
    this.contextHelperProvider = contextHelperProvider;
  }

  @Override
  public HttpRequestHelper get() {
    // Asks the provider for the context helper again on every call before invoking the module.
    return provideHttpRequestHelper(module, contextHelperProvider.get());
  }

  public static HelperModule_ProvideHttpRequestHelperFactory create(HelperModule module,
      Provider<ContextHelper> contextHelperProvider) {
    // Same as the constructor. Nothing is resolved here.
    return new HelperModule_ProvideHttpRequestHelperFactory(module, contextHelperProvider);
  }

  public static HttpRequestHelper provideHttpRequestHelper(HelperModule instance,
      ContextHelper contextHelper) {
    // checkNotNull throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideHttpRequestHelper(contextHelper));
  }
}
