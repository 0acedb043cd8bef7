package com.talviren.radio.talviren.android.screen.credits;

import com.talviren.radio.talviren.android.analytic.ScreenTracker;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory;
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector for CreditsActivity: the base activity's field first, then the field
 * declared on CreditsActivity.
 */
public final class CreditsActivity_MembersInjector implements MembersInjector<CreditsActivity> {
  private final Provider<ScreenTracker> trackNavigationUseCaseProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AppNavigator> navigatorProvider;

  public CreditsActivity_MembersInjector(Provider<ScreenTracker> trackNavigationUseCaseProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<AppNavigator> navigatorProvider) {
    this.trackNavigationUseCaseProvider = trackNavigationUseCaseProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<CreditsActivity> create(Provider<ScreenTracker> trackNavigationUseCaseProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<AppNavigator> navigatorProvider) {
    return new CreditsActivity_MembersInjector(trackNavigationUseCaseProvider, viewModelFactoryProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(CreditsActivity instance) {
    // Base-class field is injected before the subclass fields, so all are set by the time
    // injectMembers returns.
    BaseActivity_MembersInjector.injectCurrentScreenTracker(instance, trackNavigationUseCaseProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Static so other generated code can set these fields without building an injector; they write
   * the fields directly, which therefore must not be private.
   */
  public static void injectViewModelFactory(CreditsActivity instance,
      ViewModelFactory viewModelFactory) {
    // Assigns whatever is passed, including null; nothing here checks the value.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNavigator(CreditsActivity instance, AppNavigator navigator) {
    instance.navigator = navigator;
  }
}
