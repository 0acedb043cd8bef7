/*
 * Returns the OkHttpClient made by the DataModule's provideOkHttp to Dagger. It takes no inputs
 * besides the module, and get() goes through provideInstance to the proxy, which refuses null.
 */
package com.talviren.echoes.core.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class DataModule_ProvideOkHttpFactory implements Factory<OkHttpClient> {
  private final DataModule module;

  public DataModule_ProvideOkHttpFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // Every call runs the module method again, because no client is kept here.
    return provideInstance(module);
  }

  public static OkHttpClient provideInstance(DataModule module) {
    return proxyProvideOkHttp(module);
  }

  public static DataModule_ProvideOkHttpFactory create(DataModule module) {
    return new DataModule_ProvideOkHttpFactory(module);
  }

  public static OkHttpClient proxyProvideOkHttp(DataModule instance) {
    // A null client from the module leads to a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOkHttp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
