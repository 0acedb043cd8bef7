/*
 * Supplies a ConnectivityHelper. get() resolves the Android context from its provider and passes
 * it to HelperModule, which builds the helper.
 */
package io.didomi.sdk.core.injection.module;

import android.content.Context;

import io.didomi.sdk.remote.ConnectivityHelper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class HelperModule_ProvideConnectivityHelperFactory implements Provider<ConnectivityHelper> {
  private final HelperModule module;

  /**
   * Resolved only inside get(), never at construction.
   */
  private final Provider<Context> contextProvider;

  public HelperModule_ProvideConnectivityHelperFactory(HelperModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityHelper get() {
    // The context is requested anew on each call before the module is invoked.
    return provideConnectivityHelper(module, contextProvider.get());
  }

  public static HelperModule_ProvideConnectivityHelperFactory create(HelperModule module,
      Provider<Context> contextProvider) {
    return new HelperModule_ProvideConnectivityHelperFactory(module, contextProvider);
  }

  public static ConnectivityHelper provideConnectivityHelper(HelperModule instance,
      Context context) {
    // checkNotNull throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideConnectivityHelper(context));
  }
}
