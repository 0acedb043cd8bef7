/*
 * Fills the injectable fields of a ShowActivity from three providers held since construction.
 * injectMembers pulls one value from each provider and hands it to a setter: first the screen
 * tracker through the base activity's injector, then the presenter and the image loader through
 * this class's own static setters. Each call asks the providers again, so whether values are new
 * or shared depends on the providers.
 */
package com.talviren.radio.talviren.android.screen.show;

import com.talviren.android.imageloader.ImageLoader;
import com.talviren.radio.talviren.android.analytic.ScreenTracker;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowActivity_MembersInjector implements MembersInjector<ShowActivity> {
  private final Provider<ScreenTracker> trackNavigationUseCaseProvider;

  private final Provider<ShowPresenter> presenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public ShowActivity_MembersInjector(Provider<ScreenTracker> trackNavigationUseCaseProvider,
      Provider<ShowPresenter> presenterProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.trackNavigationUseCaseProvider = trackNavigationUseCaseProvider;
    this.presenterProvider = presenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<ShowActivity> create(
      Provider<ScreenTracker> trackNavigationUseCaseProvider,
      Provider<ShowPresenter> presenterProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new ShowActivity_MembersInjector(trackNavigationUseCaseProvider, presenterProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(ShowActivity instance) {
    // The tracker goes through BaseActivity_MembersInjector, so this base-level field is written
    // before this screen's presenter and image loader.
    BaseActivity_MembersInjector.injectCurrentScreenTracker(instance, trackNavigationUseCaseProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectPresenter(ShowActivity instance, ShowPresenter presenter) {
    // Writes the field directly, so it must be visible from this package; a null argument is
    // stored as it is.
    instance.presenter = presenter;
  }

  public static void injectImageLoader(ShowActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
