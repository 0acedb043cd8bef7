/*
 * Fills LocaleSelectActivity's dependencies. The screen tracker is assigned through BaseActivity's
 * injector helper, and viewModelFactory is assigned directly by this class. Each injectMembers
 * call pulls a fresh value from both providers.
 */
package com.talviren.radio.talviren.android.screen.locale;

import com.talviren.radio.talviren.android.analytic.ScreenTracker;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.base.ViewModelFactoryWithParams;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocaleSelectActivity_MembersInjector implements MembersInjector<LocaleSelectActivity> {
  /**
   * Supplies the ScreenTracker handed to the base activity's tracker setter.
   */
  private final Provider<ScreenTracker> trackNavigationUseCaseProvider;

  private final Provider<ViewModelFactoryWithParams> viewModelFactoryProvider;

  public LocaleSelectActivity_MembersInjector(
      Provider<ScreenTracker> trackNavigationUseCaseProvider,
      Provider<ViewModelFactoryWithParams> viewModelFactoryProvider) {
    this.trackNavigationUseCaseProvider = trackNavigationUseCaseProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LocaleSelectActivity> create(
      Provider<ScreenTracker> trackNavigationUseCaseProvider,
      Provider<ViewModelFactoryWithParams> viewModelFactoryProvider) {
    return new LocaleSelectActivity_MembersInjector(trackNavigationUseCaseProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LocaleSelectActivity instance) {
    // The base class field is filled first, then this activity's own field.
    BaseActivity_MembersInjector.injectCurrentScreenTracker(instance, trackNavigationUseCaseProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static so callers can assign a factory they already hold without a provider.
   */
  public static void injectViewModelFactory(LocaleSelectActivity instance,
      ViewModelFactoryWithParams viewModelFactory) {
    // Direct field write; the field must be reachable from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
