/*
 * Dagger members injector that writes three dependencies into an existing StationActivity: the
 * screen tracker held by the base activity, the station presenter and the image loader.
 * injectMembers queries each provider once per call, in that order. The static inject methods let
 * other code set the two station fields one at a time, without a provider.
 */
package com.talviren.radio.talviren.android.screen.station;

import com.talviren.android.imageloader.ImageLoader;
import com.talviren.radio.talviren.android.analytic.ScreenTracker;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationActivity_MembersInjector implements MembersInjector<StationActivity> {
  private final Provider<ScreenTracker> trackNavigationUseCaseProvider;

  private final Provider<StationPresenter> presenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * Keeps the providers unresolved; nothing is fetched until injectMembers runs.
   */
  public StationActivity_MembersInjector(
      Provider<ScreenTracker> trackNavigationUseCaseProvider,
      Provider<StationPresenter> presenterProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.trackNavigationUseCaseProvider = trackNavigationUseCaseProvider;
    this.presenterProvider = presenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<StationActivity> create(
      Provider<ScreenTracker> trackNavigationUseCaseProvider,
      Provider<StationPresenter> presenterProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new StationActivity_MembersInjector(trackNavigationUseCaseProvider, presenterProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(StationActivity instance) {
    // The base-class field goes through the base injector before the activity's own two fields.
    BaseActivity_MembersInjector.injectCurrentScreenTracker(instance, trackNavigationUseCaseProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * A plain field write with no null check, so whatever the provider returned, null included, is
   * stored.
   */
  public static void injectPresenter(StationActivity instance,
      StationPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Same direct write as injectPresenter, for the image loader field.
   */
  public static void injectImageLoader(StationActivity instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
