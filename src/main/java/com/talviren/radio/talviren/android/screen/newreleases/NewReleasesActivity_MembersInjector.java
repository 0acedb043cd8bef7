/*
 * Fills the three dependency fields of an existing NewReleasesActivity from stored providers. The
 * navigation tracking use case goes into a field set through BaseActivity_MembersInjector, while
 * this class's static methods assign the presenter and the image loader directly.
 */
package com.talviren.radio.talviren.android.screen.newreleases;

import com.talviren.android.imageloader.ImageLoader;
import com.talviren.echoes.core.domain.analytic.usecase.TrackNavigationUseCase;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewReleasesActivity_MembersInjector implements MembersInjector<NewReleasesActivity> {
  private final Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider;

  private final Provider<NewReleasesPresenter> presenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * Stores the providers only; none of them is asked for a value until injectMembers runs.
   */
  public NewReleasesActivity_MembersInjector(
      Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider,
      Provider<NewReleasesPresenter> presenterProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.trackNavigationUseCaseProvider = trackNavigationUseCaseProvider;
    this.presenterProvider = presenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<NewReleasesActivity> create(
      Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider,
      Provider<NewReleasesPresenter> presenterProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new NewReleasesActivity_MembersInjector(trackNavigationUseCaseProvider, presenterProvider, imageLoaderProvider);
  }

  /**
   * Calls get once on each of the three providers, base activity field first. Injecting the same
   * activity twice replaces all three values with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(NewReleasesActivity instance) {
    BaseActivity_MembersInjector.injectTrackNavigationUseCase(instance, trackNavigationUseCaseProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so the field needs non-private access from this
   * package.
   */
  public static void injectPresenter(NewReleasesActivity instance, NewReleasesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectImageLoader(NewReleasesActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
