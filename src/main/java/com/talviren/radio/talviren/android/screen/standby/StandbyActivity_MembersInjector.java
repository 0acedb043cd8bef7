/*
 * Dagger members injector that fills the injected fields of an already created StandbyActivity. It
 * sets the screen tracker declared on the base activity, then the view model factory. Each
 * injectMembers call asks both providers again, in that order.
 */
package com.talviren.radio.talviren.android.screen.standby;

import com.talviren.radio.talviren.android.analytic.ScreenTracker;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StandbyActivity_MembersInjector implements MembersInjector<StandbyActivity> {
  private final Provider<ScreenTracker> trackNavigationUseCaseProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public StandbyActivity_MembersInjector(
      Provider<ScreenTracker> trackNavigationUseCaseProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.trackNavigationUseCaseProvider = trackNavigationUseCaseProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<StandbyActivity> create(
      Provider<ScreenTracker> trackNavigationUseCaseProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new StandbyActivity_MembersInjector(trackNavigationUseCaseProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StandbyActivity instance) {
    // The base-class field is written through the base injector before the activity's own field.
    BaseActivity_MembersInjector.injectCurrentScreenTracker(instance, trackNavigationUseCaseProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * A plain field write with no null check, so a null factory is stored as given.
   */
  public static void injectViewModelFactory(StandbyActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
