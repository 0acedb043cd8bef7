/*
 * Sets the injected fields of a SearchActivity from three providers. injectMembers takes one
 * instance from each provider per call and hands the navigation tracker to the base activity's
 * injector before it writes the presenter and image loader onto the activity. The static create
 * factory and the two static inject methods let callers build the injector, or set a single field,
 * without going through injectMembers.
 */
package com.talviren.radio.talviren.android.screen.search;

import com.talviren.android.imageloader.ImageLoader;
import com.talviren.echoes.core.domain.analytic.usecase.TrackNavigationUseCase;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider;

  private final Provider<SearchPresenter> presenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public SearchActivity_MembersInjector(
      Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider,
      Provider<SearchPresenter> presenterProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.trackNavigationUseCaseProvider = trackNavigationUseCaseProvider;
    this.presenterProvider = presenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider,
      Provider<SearchPresenter> presenterProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new SearchActivity_MembersInjector(
        trackNavigationUseCaseProvider, presenterProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // The tracking use case is a field declared on the base activity, so it is assigned through
    // that class's injector rather than by a direct write here.
    BaseActivity_MembersInjector.injectTrackNavigationUseCase(
        instance, trackNavigationUseCaseProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Writes the activity field directly, so the field must be accessible from this package.
   */
  public static void injectPresenter(SearchActivity instance, SearchPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectImageLoader(SearchActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
