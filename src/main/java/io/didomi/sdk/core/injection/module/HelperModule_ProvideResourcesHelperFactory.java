/*
 * Supplies a ResourcesHelper. get() resolves the Android context and passes it to HelperModule.
 */
package io.didomi.sdk.core.injection.module;

import android.content.Context;

import io.didomi.sdk.resources.ResourcesHelper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class HelperModule_ProvideResourcesHelperFactory implements Provider<ResourcesHelper> {
  private final HelperModule module;

  private final Provider<Context> contextProvider;

  public HelperModule_ProvideResourcesHelperFactory(HelperModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourcesHelper get() {
    // The context is requested anew on each call before the module is invoked.
    return provideResourcesHelper(module, contextProvider.get());
  }

  public static HelperModule_ProvideResourcesHelperFactory create(HelperModule module,
      Provider<Context> contextProvider) {
    // Same as the constructor. The context provider is stored, not called.
    return new HelperModule_ProvideResourcesHelperFactory(module, contextProvider);
  }

  public static ResourcesHelper provideResourcesHelper(HelperModule instance, Context context) {
    // checkNotNull throws a NullPointerException if the module returns null, so callers never
    // receive a null helper.
    return Preconditions.checkNotNull(instance.provideResourcesHelper(context));
  }
}
