/*
 * Fills the injectable fields of a MainActivity from five providers that are stored at
 * construction and read again on every injection. injectMembers first sets the inherited screen
 * tracker through the base activity's injector, then sets the presenter, the tracker, rgpd and
 * rating through the static setters below. The tracker is the only dependency not fetched at once:
 * it is handed over as a Dagger Lazy, so its provider is consulted only when the activity first
 * asks for it.
 */
package com.talviren.radio.talviren.android.screen.main;

import com.atinternet.tracker.Tracker;
import com.talviren.radio.talviren.android.analytic.ScreenTracker;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;
import com.talviren.rating.data.RfRating;
import com.talviren.rgpd.data.RfRgpd;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ScreenTracker> trackNavigationUseCaseProvider;

  private final Provider<MainPresenter> presenterProvider;

  private final Provider<Tracker> trackerATInternetProvider;

  private final Provider<RfRgpd> rgpdProvider;

  private final Provider<RfRating> ratingProvider;

  public MainActivity_MembersInjector(
      Provider<ScreenTracker> trackNavigationUseCaseProvider,
      Provider<MainPresenter> presenterProvider,
      Provider<Tracker> trackerATInternetProvider,
      Provider<RfRgpd> rgpdProvider,
      Provider<RfRating> ratingProvider) {
    this.trackNavigationUseCaseProvider = trackNavigationUseCaseProvider;
    this.presenterProvider = presenterProvider;
    this.trackerATInternetProvider = trackerATInternetProvider;
    this.rgpdProvider = rgpdProvider;
    this.ratingProvider = ratingProvider;
  }

  /**
   * Static entry point with the same argument order as the constructor, which it only forwards to.
   */
  public static MembersInjector<MainActivity> create(
      Provider<ScreenTracker> trackNavigationUseCaseProvider,
      Provider<MainPresenter> presenterProvider,
      Provider<Tracker> trackerATInternetProvider,
      Provider<RfRgpd> rgpdProvider,
      Provider<RfRating> ratingProvider) {
    return new MainActivity_MembersInjector(
        trackNavigationUseCaseProvider,
        presenterProvider,
        trackerATInternetProvider,
        rgpdProvider,
        ratingProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The inherited base-activity field is set before the subclass fields, so all of
    // MainActivity's own fields are assigned after it.
    BaseActivity_MembersInjector.injectCurrentScreenTracker(instance, trackNavigationUseCaseProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // DoubleCheck.lazy wraps the provider: the first get() on the result calls the provider, and
    // later get() calls return that same cached instance.
    injectTrackerATInternet(instance, DoubleCheck.lazy(trackerATInternetProvider));
    injectRgpd(instance, rgpdProvider.get());
    injectRating(instance, ratingProvider.get());
  }

  /**
   * These setters assign the fields directly, so each target field on MainActivity must be visible
   * from this package rather than private.
   */
  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerATInternet(MainActivity instance,
      Lazy<Tracker> trackerATInternet) {
    instance.trackerATInternet = trackerATInternet;
  }

  public static void injectRgpd(MainActivity instance, RfRgpd rgpd) {
    instance.rgpd = rgpd;
  }

  public static void injectRating(MainActivity instance, RfRating rating) {
    instance.rating = rating;
  }
}
