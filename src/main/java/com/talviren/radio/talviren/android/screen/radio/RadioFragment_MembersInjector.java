/*
 * Sets the presenter and imageLoader fields on a RadioFragment that already exists, taking the
 * values from two Dagger providers. create wraps the providers in an injector, and injectMembers
 * asks each provider for one value and passes it to the static setters, which other code can also
 * call on their own.
 */
package com.talviren.radio.talviren.android.screen.radio;

import com.talviren.android.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RadioFragment_MembersInjector implements MembersInjector<RadioFragment> {
  private final Provider<RadioPresenter> presenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public RadioFragment_MembersInjector(Provider<RadioPresenter> presenterProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.presenterProvider = presenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<RadioFragment> create(Provider<RadioPresenter> presenterProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new RadioFragment_MembersInjector(presenterProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(RadioFragment instance) {
    // The presenter is assigned before the image loader. A null instance fails with
    // NullPointerException in the first setter, after presenterProvider has already been asked for
    // a value.
    injectPresenter(instance, presenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectPresenter(RadioFragment instance, RadioPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectImageLoader(RadioFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
