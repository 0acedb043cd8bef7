/*
 * Supplies a PlayerConnector by taking a Context from its provider and passing it to
 * ApplicationModule.providePlayerConnector. get() goes through provideInstance, which resolves the
 * Context, and then through proxyProvidePlayerConnector, which calls the module and rejects a null
 * result. The factory stores only the module and the provider, so each get() runs the module
 * method again.
 */
package com.talviren.radio.talviren.android.application;

import android.content.Context;

import com.talviren.player.PlayerConnector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePlayerConnectorFactory implements Factory<PlayerConnector> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidePlayerConnectorFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayerConnector get() {
    return provideInstance(module, contextProvider);
  }

  public static PlayerConnector provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    return proxyProvidePlayerConnector(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidePlayerConnectorFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    // Does the same work as the public constructor, so callers can obtain the factory through a
    // static method.
    return new ApplicationModule_ProvidePlayerConnectorFactory(module, contextProvider);
  }

  public static PlayerConnector proxyProvidePlayerConnector(ApplicationModule instance,
      Context context) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePlayerConnector(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
