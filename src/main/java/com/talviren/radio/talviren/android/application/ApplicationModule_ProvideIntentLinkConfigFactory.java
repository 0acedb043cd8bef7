/*
 * Supplies an IntentLinkConfig by taking a Context from its provider and passing it to
 * ApplicationModule.provideIntentLinkConfig. get() goes through provideInstance, which resolves
 * the Context, and then through proxyProvideIntentLinkConfig, which calls the module and turns a
 * null result into an exception. The factory holds no result, so each get() runs the module method
 * again.
 */
package com.talviren.radio.talviren.android.application;

import android.content.Context;

import com.talviren.echoes.core.domain.common.config.IntentLinkConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideIntentLinkConfigFactory implements Factory<IntentLinkConfig> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideIntentLinkConfigFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IntentLinkConfig get() {
    return provideInstance(module, contextProvider);
  }

  public static IntentLinkConfig provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    return proxyProvideIntentLinkConfig(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideIntentLinkConfigFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    // Does the same work as the constructor, so callers can build the factory through a static
    // method.
    return new ApplicationModule_ProvideIntentLinkConfigFactory(module, contextProvider);
  }

  public static IntentLinkConfig proxyProvideIntentLinkConfig(ApplicationModule instance,
      Context context) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideIntentLinkConfig(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
