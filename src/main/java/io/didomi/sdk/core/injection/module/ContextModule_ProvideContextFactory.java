/*
 * Supplies the Android Context held by ContextModule. get() forwards to the static provide method.
 */
package io.didomi.sdk.core.injection.module;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ContextModule_ProvideContextFactory implements Provider<Context> {
  private final ContextModule module;

  public ContextModule_ProvideContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextModule_ProvideContextFactory create(ContextModule module) {
    return new ContextModule_ProvideContextFactory(module);
  }

  public static Context provideContext(ContextModule instance) {
    // checkNotNull throws a NullPointerException if the module yields a null Context, so callers
    // always receive a non-null one.
    return Preconditions.checkNotNull(instance.provideContext());
  }
}
