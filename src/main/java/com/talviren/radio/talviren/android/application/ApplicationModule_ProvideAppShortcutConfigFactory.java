/*
 * Supplies an AppShortcutConfig by taking a Context from its provider and handing it to
 * ApplicationModule.provideAppShortcutConfig. get() goes through provideInstance, which resolves
 * the Context, and then through proxyProvideAppShortcutConfig, which calls the module and rejects
 * null. No result is kept, so each get() resolves the Context and calls the module anew.
 */
package com.talviren.radio.talviren.android.application;

import android.content.Context;

import com.talviren.echoes.core.domain.appshortcut.config.AppShortcutConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppShortcutConfigFactory implements Factory<AppShortcutConfig> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideAppShortcutConfigFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppShortcutConfig get() {
    return provideInstance(module, contextProvider);
  }

  public static AppShortcutConfig provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    // The Context is taken from its provider here, on every call, and not in the constructor, so
    // the provider is asked only when a config is actually requested.
    return proxyProvideAppShortcutConfig(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideAppShortcutConfigFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideAppShortcutConfigFactory(module, contextProvider);
  }

  public static AppShortcutConfig proxyProvideAppShortcutConfig(ApplicationModule instance,
      Context context) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAppShortcutConfig(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
