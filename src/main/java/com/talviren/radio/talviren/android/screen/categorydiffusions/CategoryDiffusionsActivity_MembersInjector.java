package com.talviren.radio.talviren.android.screen.categorydiffusions;

import com.talviren.android.imageloader.ImageLoader;
import com.talviren.echoes.core.domain.analytic.usecase.TrackNavigationUseCase;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.base.ViewModelFactoryWithParams;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the Dagger-injected fields of a CategoryDiffusionsActivity. Each call to injectMembers
 * asks every provider again, so scoping decides whether instances are shared.
 */
public final class CategoryDiffusionsActivity_MembersInjector implements MembersInjector<CategoryDiffusionsActivity> {
  private final Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ViewModelFactoryWithParams<CategoryDiffusionsViewModel.Params, CategoryDiffusionsViewModel.UseCases>> viewModelFactoryProvider;

  public CategoryDiffusionsActivity_MembersInjector(
      Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ViewModelFactoryWithParams<CategoryDiffusionsViewModel.Params, CategoryDiffusionsViewModel.UseCases>> viewModelFactoryProvider) {
    this.trackNavigationUseCaseProvider = trackNavigationUseCaseProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CategoryDiffusionsActivity> create(
      Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ViewModelFactoryWithParams<CategoryDiffusionsViewModel.Params, CategoryDiffusionsViewModel.UseCases>> viewModelFactoryProvider) {
    return new CategoryDiffusionsActivity_MembersInjector(trackNavigationUseCaseProvider, imageLoaderProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CategoryDiffusionsActivity instance) {
    // The base class field goes first, through the base injector, because that field belongs to
    // the base activity and is set by its own static helper.
    BaseActivity_MembersInjector.injectTrackNavigationUseCase(instance, trackNavigationUseCaseProvider.get());
    // The static helpers write fields directly, so those fields in the activity must stay
    // non-private and sit in this package.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Public static so a component or test can set the field without building this injector.
   */
  public static void injectImageLoader(CategoryDiffusionsActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectViewModelFactory(CategoryDiffusionsActivity instance,
      ViewModelFactoryWithParams<CategoryDiffusionsViewModel.Params, CategoryDiffusionsViewModel.UseCases> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
