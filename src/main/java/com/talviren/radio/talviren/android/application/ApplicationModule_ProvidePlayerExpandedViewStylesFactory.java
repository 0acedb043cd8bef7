/*
 * Supplies PlayerExpandedViewStyles by taking a Context from its provider and passing it to
 * ApplicationModule.providePlayerExpandedViewStyles. get() goes through provideInstance, which
 * resolves the Context, and then through proxyProvidePlayerExpandedViewStyles, which calls the
 * module and refuses null. No styles object is kept, so each get() resolves the Context and calls
 * the module again.
 */
package com.talviren.radio.talviren.android.application;

import android.content.Context;

import com.talviren.radio.talviren.android.screen.player.style.PlayerExpandedViewStyles;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePlayerExpandedViewStylesFactory implements Factory<PlayerExpandedViewStyles> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidePlayerExpandedViewStylesFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayerExpandedViewStyles get() {
    return provideInstance(module, contextProvider);
  }

  public static PlayerExpandedViewStyles provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    // Because the Context comes from the provider on each call, the module receives whatever the
    // provider returns at that moment.
    return proxyProvidePlayerExpandedViewStyles(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidePlayerExpandedViewStylesFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidePlayerExpandedViewStylesFactory(module, contextProvider);
  }

  public static PlayerExpandedViewStyles proxyProvidePlayerExpandedViewStyles(
      ApplicationModule instance, Context context) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of handing the null on.
    return Preconditions.checkNotNull(instance.providePlayerExpandedViewStyles(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
