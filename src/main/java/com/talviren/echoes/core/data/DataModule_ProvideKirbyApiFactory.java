/*
 * Builds a KirbyApi for Dagger from a DataModule and a Provider of String. get() passes through
 * provideInstance, which reads the String from the provider and gives it to the proxy. The proxy
 * calls the module's provideKirbyApi and rejects null.
 */
package com.talviren.echoes.core.data;

import com.talviren.echoes.core.data.access.webservice.kirby.KirbyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideKirbyApiFactory implements Factory<KirbyApi> {
  private final DataModule module;

  private final Provider<String> httpUserAgentProvider;

  public DataModule_ProvideKirbyApiFactory(DataModule module,
      Provider<String> httpUserAgentProvider) {
    this.module = module;
    this.httpUserAgentProvider = httpUserAgentProvider;
  }

  @Override
  public KirbyApi get() {
    return provideInstance(module, httpUserAgentProvider);
  }

  public static KirbyApi provideInstance(DataModule module,
      Provider<String> httpUserAgentProvider) {
    // The String is read from its provider on each call, so any change in what that provider
    // supplies reaches the next KirbyApi built.
    return proxyProvideKirbyApi(module, httpUserAgentProvider.get());
  }

  public static DataModule_ProvideKirbyApiFactory create(DataModule module,
      Provider<String> httpUserAgentProvider) {
    return new DataModule_ProvideKirbyApiFactory(module, httpUserAgentProvider);
  }

  public static KirbyApi proxyProvideKirbyApi(DataModule instance, String httpUserAgent) {
    // checkNotNull throws a NullPointerException with this message if provideKirbyApi returns
    // null.
    return Preconditions.checkNotNull(instance.provideKirbyApi(httpUserAgent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
