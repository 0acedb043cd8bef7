/*
 * Declares the one member-injection call that fills the injected members of a SettingsFragment.
 */
package com.talviren.radio.talviren.android.screen.settings;

/**
 * The injector Hilt's processor generates for {@link SettingsFragment}; its Hilt_ base casts the component to it.
 * The build runs no Hilt processor, so nothing implements it.
 */
public interface SettingsComponent {
  void injectSettingsFragment(SettingsFragment fragment);
}
