/*
 * Fills in the one dependency SettingsActivity receives through its base activity; injectMembers
 * sets nothing beyond that inherited tracker.
 */
package com.talviren.radio.talviren.android.screen.settings;

import com.talviren.radio.talviren.android.analytic.ScreenTracker;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies SettingsActivity with the screen tracker it inherits, by delegating to the base
 * activity injector.
 */
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {

  /**
   * Queried on each injectMembers call, not in the constructor, so whether activities share one
   * tracker depends on the provider.
   */
  private final Provider<ScreenTracker> trackNavigationUseCaseProvider;

  public SettingsActivity_MembersInjector(
      Provider<ScreenTracker> trackNavigationUseCaseProvider) {
    this.trackNavigationUseCaseProvider = trackNavigationUseCaseProvider;
  }

  /**
   * Equivalent to calling the constructor, but returns the general MembersInjector type.
   */
  public static MembersInjector<SettingsActivity> create(
      Provider<ScreenTracker> trackNavigationUseCaseProvider) {
    return new SettingsActivity_MembersInjector(trackNavigationUseCaseProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // The base injector's static setter performs the assignment, so the base activity's field does
    // not need to be reachable from this package.
    BaseActivity_MembersInjector.injectCurrentScreenTracker(instance, trackNavigationUseCaseProvider.get());
  }
}
