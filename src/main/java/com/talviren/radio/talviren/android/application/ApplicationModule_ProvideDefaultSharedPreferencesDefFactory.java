/*
 * Supplies a DefaultSharedPreferencesDef by taking a Context from its provider and passing it to
 * ApplicationModule.provideDefaultSharedPreferencesDef. get() goes through provideInstance, which
 * resolves the Context, and then through proxyProvideDefaultSharedPreferencesDef, which calls the
 * module and rejects a null result. The factory stores only the module and the provider, so each
 * get() builds its value through the module again.
 */
package com.talviren.radio.talviren.android.application;

import android.content.Context;

import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesDef;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDefaultSharedPreferencesDefFactory implements Factory<DefaultSharedPreferencesDef> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideDefaultSharedPreferencesDefFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultSharedPreferencesDef get() {
    return provideInstance(module, contextProvider);
  }

  public static DefaultSharedPreferencesDef provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    return proxyProvideDefaultSharedPreferencesDef(module, contextProvider.get());
  }

  /**
   * Does the same work as the public constructor with the same arguments, so a caller can obtain
   * the factory through a static method.
   */
  public static ApplicationModule_ProvideDefaultSharedPreferencesDefFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideDefaultSharedPreferencesDefFactory(module, contextProvider);
  }

  public static DefaultSharedPreferencesDef proxyProvideDefaultSharedPreferencesDef(
      ApplicationModule instance, Context context) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDefaultSharedPreferencesDef(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
