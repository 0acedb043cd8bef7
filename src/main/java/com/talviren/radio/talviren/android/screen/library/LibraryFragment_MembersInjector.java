/*
 * Sets LibraryFragment's imageLoader and viewModelFactory fields. injectMembers takes one value
 * from each provider per call and hands it to a static setter, and those setters can also be
 * called directly with ready values.
 */
package com.talviren.radio.talviren.android.screen.library;

import com.talviren.android.imageloader.ImageLoader;
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibraryFragment_MembersInjector implements MembersInjector<LibraryFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public LibraryFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LibraryFragment> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new LibraryFragment_MembersInjector(imageLoaderProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LibraryFragment instance) {
    // Each injection asks the providers again, image loader first and then the view model factory.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectImageLoader(LibraryFragment instance, ImageLoader imageLoader) {
    // Writes the field directly, so it must be visible from this package.
    instance.imageLoader = imageLoader;
  }

  public static void injectViewModelFactory(LibraryFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
