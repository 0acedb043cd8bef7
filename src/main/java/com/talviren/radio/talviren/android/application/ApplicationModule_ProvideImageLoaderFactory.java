/*
 * Supplies an ImageLoader by taking a Context from its provider and passing it to
 * ApplicationModule.provideImageLoader. get() goes through provideInstance, which resolves the
 * Context, and then through proxyProvideImageLoader, which calls the module and refuses null. No
 * instance is kept here, so each get() resolves the Context and calls the module again.
 */
package com.talviren.radio.talviren.android.application;

import android.content.Context;

import com.talviren.android.imageloader.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideImageLoaderFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    return provideInstance(module, contextProvider);
  }

  public static ImageLoader provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    // The Context is resolved on each call, so whatever the provider returns at that moment is
    // what the module receives.
    return proxyProvideImageLoader(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideImageLoaderFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideImageLoaderFactory(module, contextProvider);
  }

  public static ImageLoader proxyProvideImageLoader(ApplicationModule instance, Context context) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideImageLoader(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
