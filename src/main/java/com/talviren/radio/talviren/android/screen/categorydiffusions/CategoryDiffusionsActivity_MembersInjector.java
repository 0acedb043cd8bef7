/*
 * Fills the injectable fields of a CategoryDiffusionsActivity through Dagger's MembersInjector
 * contract. It holds three providers, and injectMembers pulls one value from each and writes it
 * into the activity. The screen tracker goes through BaseActivity_MembersInjector, while the image
 * loader and view-model factory are written straight into the activity's own fields.
 */
package com.talviren.radio.talviren.android.screen.categorydiffusions;

import com.talviren.android.imageloader.ImageLoader;
import com.talviren.radio.talviren.android.analytic.ScreenTracker;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.base.ViewModelFactoryWithParams;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryDiffusionsActivity_MembersInjector implements MembersInjector<CategoryDiffusionsActivity> {
  private final Provider<ScreenTracker> trackNavigationUseCaseProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ViewModelFactoryWithParams> viewModelFactoryProvider;

  public CategoryDiffusionsActivity_MembersInjector(
      Provider<ScreenTracker> trackNavigationUseCaseProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ViewModelFactoryWithParams> viewModelFactoryProvider) {
    this.trackNavigationUseCaseProvider = trackNavigationUseCaseProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CategoryDiffusionsActivity> create(
      Provider<ScreenTracker> trackNavigationUseCaseProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ViewModelFactoryWithParams> viewModelFactoryProvider) {
    return new CategoryDiffusionsActivity_MembersInjector(trackNavigationUseCaseProvider, imageLoaderProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CategoryDiffusionsActivity instance) {
    // The base-class field is set first, so the tracker is already in place before the activity's
    // own fields are written. Each provider's get() runs once per injectMembers call.
    BaseActivity_MembersInjector.injectCurrentScreenTracker(instance, trackNavigationUseCaseProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * These static setters let a caller assign one field without building a whole injector. They
   * write the given value as is, null included.
   */
  public static void injectImageLoader(CategoryDiffusionsActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectViewModelFactory(CategoryDiffusionsActivity instance,
      ViewModelFactoryWithParams viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
