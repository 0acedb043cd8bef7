/*
 * Sets an ExploreFragment's image loader and view model factory fields from providers that the
 * injector holds. The providers are resolved only inside injectMembers, once per call. The static
 * inject methods each write one field directly, so those fields must be visible from this package.
 */
package com.talviren.radio.talviren.android.screen.explore;

import com.talviren.android.imageloader.ImageLoader;
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExploreFragment_MembersInjector implements MembersInjector<ExploreFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ExploreFragment_MembersInjector(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ExploreFragment> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ExploreFragment_MembersInjector(imageLoaderProvider, viewModelFactoryProvider);
  }

  /**
   * The image loader is set before the view model factory. Every call asks both providers again,
   * so whether two fragments share instances depends only on the providers.
   */
  @Override
  public void injectMembers(ExploreFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectImageLoader(ExploreFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectViewModelFactory(ExploreFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
