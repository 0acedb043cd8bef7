/*
 * Declares the injection entry point for SettingsNotificationsFragment, a single method taking the
 * fragment to be filled in.
 */
package notificationsinjection;

import com.talviren.radio.talviren.android.screen.settings.notifications.SettingsNotificationsFragment;

/**
 * The injector Hilt's processor generates for {@link SettingsNotificationsFragment}; its Hilt_ base casts the component to it.
 * The build runs no Hilt processor, so nothing implements it.
 */
public interface SettingsNotificationsComponent {
  /**
   * Takes the fragment instance whose dependencies are to be set.
   */
  void injectSettingsNotificationsFragment(SettingsNotificationsFragment fragment);
}
