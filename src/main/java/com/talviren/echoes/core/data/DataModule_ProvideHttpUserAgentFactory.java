/*
 * Supplies a String from the DataModule's provideHttpUserAgent to Dagger. The value needs no other
 * inputs, and get() reaches the module through provideInstance and the null-checking proxy.
 */
package com.talviren.echoes.core.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideHttpUserAgentFactory implements Factory<String> {
  private final DataModule module;

  public DataModule_ProvideHttpUserAgentFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // The module method runs again on every call, because no value is stored.
    return provideInstance(module);
  }

  public static String provideInstance(DataModule module) {
    return proxyProvideHttpUserAgent(module);
  }

  public static DataModule_ProvideHttpUserAgentFactory create(DataModule module) {
    return new DataModule_ProvideHttpUserAgentFactory(module);
  }

  public static String proxyProvideHttpUserAgent(DataModule instance) {
    // A null String from the module causes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideHttpUserAgent(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
