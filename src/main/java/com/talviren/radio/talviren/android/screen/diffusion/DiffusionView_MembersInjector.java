/*
 * Sets the presenter and image loader fields of a DiffusionView as a Dagger MembersInjector,
 * reading each value from its provider once per injectMembers call.
 */
package com.talviren.radio.talviren.android.screen.diffusion;

import com.talviren.android.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiffusionView_MembersInjector implements MembersInjector<DiffusionView> {
  private final Provider<DiffusionPresenter> presenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public DiffusionView_MembersInjector(Provider<DiffusionPresenter> presenterProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.presenterProvider = presenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<DiffusionView> create(
      Provider<DiffusionPresenter> presenterProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new DiffusionView_MembersInjector(presenterProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(DiffusionView instance) {
    // The presenter is fetched first; if its provider throws, neither field is assigned.
    injectPresenter(instance, presenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Plain field write with no null check; it can also be called alone to set just this one field.
   */
  public static void injectPresenter(DiffusionView instance, DiffusionPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectImageLoader(DiffusionView instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
