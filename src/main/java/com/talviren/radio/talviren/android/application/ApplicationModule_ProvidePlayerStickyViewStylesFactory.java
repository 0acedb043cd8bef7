/*
 * Supplies PlayerStickyViewStyles by taking a Context from its provider and passing it to
 * ApplicationModule.providePlayerStickyViewStyles. get() goes through provideInstance, which
 * resolves the Context, and then through proxyProvidePlayerStickyViewStyles, which calls the
 * module and rejects a null result. Nothing is cached, so each get() asks the provider again and
 * runs the module method again.
 */
package com.talviren.radio.talviren.android.application;

import android.content.Context;

import com.talviren.radio.talviren.android.screen.player.style.PlayerStickyViewStyles;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePlayerStickyViewStylesFactory implements Factory<PlayerStickyViewStyles> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidePlayerStickyViewStylesFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayerStickyViewStyles get() {
    return provideInstance(module, contextProvider);
  }

  public static PlayerStickyViewStyles provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    return proxyProvidePlayerStickyViewStyles(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidePlayerStickyViewStylesFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidePlayerStickyViewStylesFactory(module, contextProvider);
  }

  /**
   * Static and taking plain values, so code holding a module and a Context can build the styles
   * without a Provider. A null from the module ends in a NullPointerException with the message
   * below.
   */
  public static PlayerStickyViewStyles proxyProvidePlayerStickyViewStyles(ApplicationModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.providePlayerStickyViewStyles(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
