/*
 * Supplies the LanguageReceiver from ContextModule. get() forwards to the static method, which
 * needs no input other than the module.
 */
package io.didomi.sdk.core.injection.module;

import io.didomi.sdk.receivers.LanguageReceiver;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ContextModule_ProvideLanguageReceiverFactory implements Provider<LanguageReceiver> {
  private final ContextModule module;

  public ContextModule_ProvideLanguageReceiverFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public LanguageReceiver get() {
    return provideLanguageReceiver(module);
  }

  public static ContextModule_ProvideLanguageReceiverFactory create(ContextModule module) {
    return new ContextModule_ProvideLanguageReceiverFactory(module);
  }

  /**
   * The module is asked again on each call, and checkNotNull throws a NullPointerException if it
   * returns null.
   */
  public static LanguageReceiver provideLanguageReceiver(ContextModule instance) {
    return Preconditions.checkNotNull(instance.provideLanguageReceiver());
  }
}
