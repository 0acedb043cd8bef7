/*
 * Fills the injectable fields of a CategoryShowsActivity through Dagger's MembersInjector
 * contract. injectMembers takes one value from each of its three providers. The
 * navigation-tracking use case is handed to BaseActivity_MembersInjector, and the image loader and
 * view-model factory are written into the activity's own fields by the static setters below.
 */
package com.talviren.radio.talviren.android.screen.categoryshows;

import com.talviren.android.imageloader.ImageLoader;
import com.talviren.echoes.core.domain.analytic.usecase.TrackNavigationUseCase;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.base.ViewModelFactoryWithParams;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryShowsActivity_MembersInjector implements MembersInjector<CategoryShowsActivity> {
  private final Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * This is typed to CategoryShowsViewModel's Params and UseCases, so only a factory built for
   * those two types can be injected into this screen.
   */
  private final Provider<ViewModelFactoryWithParams<CategoryShowsViewModel.Params, CategoryShowsViewModel.UseCases>> viewModelFactoryProvider;

  public CategoryShowsActivity_MembersInjector(
      Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ViewModelFactoryWithParams<CategoryShowsViewModel.Params, CategoryShowsViewModel.UseCases>> viewModelFactoryProvider) {
    this.trackNavigationUseCaseProvider = trackNavigationUseCaseProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CategoryShowsActivity> create(
      Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ViewModelFactoryWithParams<CategoryShowsViewModel.Params, CategoryShowsViewModel.UseCases>> viewModelFactoryProvider) {
    return new CategoryShowsActivity_MembersInjector(trackNavigationUseCaseProvider, imageLoaderProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CategoryShowsActivity instance) {
    // The base-class field goes in before the subclass fields. Each get() is made once per call,
    // so injecting the same activity twice asks every provider again.
    BaseActivity_MembersInjector.injectTrackNavigationUseCase(instance, trackNavigationUseCaseProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectImageLoader(CategoryShowsActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * This is a plain field assignment with no checks, so a null factory is stored as given.
   */
  public static void injectViewModelFactory(CategoryShowsActivity instance,
      ViewModelFactoryWithParams<CategoryShowsViewModel.Params, CategoryShowsViewModel.UseCases> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
