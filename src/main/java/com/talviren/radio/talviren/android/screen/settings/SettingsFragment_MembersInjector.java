package com.talviren.radio.talviren.android.screen.settings;

import com.talviren.radio.talviren.android.screen.base.ViewModelFactory;
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator;

import dagger.MembersInjector;

import io.didomi.sdk.Didomi;

import javax.inject.Provider;

/**
 * Fills the three injected fields of SettingsFragment (view-model factory, consent SDK, navigator)
 * from their providers.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<Didomi> didomiProvider;

  private final Provider<AppNavigator> navigatorProvider;

  public SettingsFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<Didomi> didomiProvider,
      Provider<AppNavigator> navigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.didomiProvider = didomiProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<Didomi> didomiProvider,
      Provider<AppNavigator> navigatorProvider) {
    return new SettingsFragment_MembersInjector(viewModelFactoryProvider, didomiProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Each injection asks every provider for a value, so scoping of the returned instances is
    // decided by the providers, not here.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDidomi(instance, didomiProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Static so other injectors or tests can set this field without building the whole injector; it
   * writes the fragment field directly, so that field cannot be private.
   */
  public static void injectViewModelFactory(SettingsFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDidomi(SettingsFragment instance, Didomi didomi) {
    instance.didomi = didomi;
  }

  public static void injectNavigator(SettingsFragment instance, AppNavigator navigator) {
    instance.navigator = navigator;
  }
}
