/*
 * Declares the one member-injection call, named inject here, that fills the injected members of a
 * SettingsNotificationsNewReleasesFragment.
 */
package com.talviren.radio.talviren.android.screen.settings.notificationsnewreleases;

/**
 * The injector Hilt's processor generates for {@link SettingsNotificationsNewReleasesFragment}; its Hilt_ base casts the component to it.
 * The build runs no Hilt processor, so nothing implements it.
 */
public interface SettingsNotificationsNewReleasesFragmentInjector {
  void inject(SettingsNotificationsNewReleasesFragment fragment);
}
