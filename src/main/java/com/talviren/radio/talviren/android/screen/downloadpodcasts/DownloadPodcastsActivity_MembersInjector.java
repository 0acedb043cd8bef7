/*
 * Fills the injectable fields of a DownloadPodcastsActivity from three providers: the
 * navigation-tracking use case that belongs to the base activity, the screen's presenter, and the
 * image loader. injectMembers resolves each provider once per call and passes each value to a
 * static setter. The setters can also be called directly with ready-made values.
 */
package com.talviren.radio.talviren.android.screen.downloadpodcasts;

import com.talviren.android.imageloader.ImageLoader;
import com.talviren.echoes.core.domain.analytic.usecase.TrackNavigationUseCase;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so one injector can serve many activities and each
 * injectMembers call asks the providers again.
 */
public final class DownloadPodcastsActivity_MembersInjector implements MembersInjector<DownloadPodcastsActivity> {
  private final Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider;

  private final Provider<DownloadPodcastsPresenter> presenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public DownloadPodcastsActivity_MembersInjector(Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider,
      Provider<DownloadPodcastsPresenter> presenterProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.trackNavigationUseCaseProvider = trackNavigationUseCaseProvider;
    this.presenterProvider = presenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<DownloadPodcastsActivity> create(
      Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider,
      Provider<DownloadPodcastsPresenter> presenterProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new DownloadPodcastsActivity_MembersInjector(trackNavigationUseCaseProvider, presenterProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(DownloadPodcastsActivity instance) {
    // The inherited base-activity field is set first, through the base class's own injector, and
    // the screen's own fields follow. Whether each get() returns a new object or a shared one
    // depends on how that provider was bound.
    BaseActivity_MembersInjector.injectTrackNavigationUseCase(instance, trackNavigationUseCaseProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectPresenter(DownloadPodcastsActivity instance,
      DownloadPodcastsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectImageLoader(DownloadPodcastsActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
