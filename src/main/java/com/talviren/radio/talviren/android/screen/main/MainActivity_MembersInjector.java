package com.talviren.radio.talviren.android.screen.main;

import com.atinternet.tracker.Tracker;
import com.talviren.radio.talviren.android.analytic.ScreenTracker;
import com.talviren.radio.talviren.android.common.statusbar.StatusBarViewModel;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory;
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Fills the injectable fields of an already constructed MainActivity, which the Android framework
 * creates rather than the injection graph.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ScreenTracker> trackNavigationUseCaseProvider;

  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<Tracker> trackerATInternetProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<StatusBarViewModel> statusBarViewModelProvider;

  public MainActivity_MembersInjector(
      Provider<ScreenTracker> trackNavigationUseCaseProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<Tracker> trackerATInternetProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<StatusBarViewModel> statusBarViewModelProvider) {
    this.trackNavigationUseCaseProvider = trackNavigationUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
    this.trackerATInternetProvider = trackerATInternetProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.statusBarViewModelProvider = statusBarViewModelProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ScreenTracker> trackNavigationUseCaseProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<Tracker> trackerATInternetProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<StatusBarViewModel> statusBarViewModelProvider) {
    return new MainActivity_MembersInjector(
        trackNavigationUseCaseProvider,
        navigatorProvider,
        trackerATInternetProvider,
        viewModelFactoryProvider,
        statusBarViewModelProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Base class members go in first, so the BaseActivity fields are set before the MainActivity
    // ones.
    BaseActivity_MembersInjector.injectCurrentScreenTracker(instance, trackNavigationUseCaseProvider.get());
    // The navigator is fetched eagerly here, so each injection builds it through its provider
    // before the activity can use it.
    injectNavigator(instance, navigatorProvider.get());
    // Wraps the provider in DoubleCheck.lazy, so the Tracker is only obtained on the first get()
    // of that Lazy, and the same instance is returned on later calls to it.
    injectTrackerATInternet(instance, DoubleCheck.lazy(trackerATInternetProvider));
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectStatusBarViewModel(instance, statusBarViewModelProvider.get());
  }

  public static void injectNavigator(MainActivity instance, AppNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectTrackerATInternet(MainActivity instance,
      Lazy<Tracker> trackerATInternet) {
    instance.tracker = trackerATInternet;
  }

  public static void injectViewModelFactory(MainActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectStatusBarViewModel(MainActivity instance, StatusBarViewModel statusBarViewModel) {
    instance.statusBarViewModel = statusBarViewModel;
  }
}
