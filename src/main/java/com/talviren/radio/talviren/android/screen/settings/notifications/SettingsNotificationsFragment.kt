/*
 * Shows the notification settings screen from an XML preference resource and links it to
 * SettingsNotificationsViewModel. Clicks and stored changes on the selections and updates entries
 * call syncNotificationActivation. Three view model streams feed back into the screen: the
 * new-releases state sets that entry's visibility and summary, the enabled flag starts the
 * permission path, and an event sets the enabled switch. Each resume calls onScreenDisplayed and
 * then registers the preference listener, which onPause removes again.
 */
package com.talviren.radio.talviren.android.screen.settings.notifications

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.batch.android.Batch
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.utils.extension.observeData
import com.talviren.radio.talviren.android.utils.extension.observeEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator

@AndroidEntryPoint
class SettingsNotificationsFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var navigator: AppNavigator

    /**
     * The lazy delegate defers reading the injected lateinit viewModelFactory until first use, so
     * the view model is not requested before injection has run.
     */
    private val viewModel: SettingsNotificationsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(SettingsNotificationsViewModel::class.java)
    }

    // Asks Batch for the permission when a rationale applies, otherwise opens the system notification settings.
    private fun askForPermission(isChecked: Boolean) {
        // Nothing happens when the flag is false or the device runs below Android 13, where
        // POST_NOTIFICATIONS is not a runtime permission.
        if (isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.POST_NOTIFICATIONS)) {
                Batch.Push.requestNotificationPermission(requireContext())
            } else {
                openAppNotificationSettings()
            }
        }
    }

    private fun disableNotificationPreference(isChecked: Boolean) {
        // The safe cast makes this a no-op when the key is missing or the preference is not a
        // switch. Writing the enabled key this way does not trigger a sync, because
        // onSharedPreferenceChanged only reacts to the selections and updates keys.
        with(findPreference<Preference>(getString(R.string.settings_notifications_enabled_key)) as? SwitchPreferenceCompat) {
            this?.isChecked = isChecked
        }
    }

    private fun openAppNotificationSettings() {
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            // The package extra tells the system settings page which app's notification channels
            // to show.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
        }.also {
            startActivity(it)
        }
    }

    private fun updateNewReleasesPreference(newReleasePreference: SettingsNotificationsViewModel.ToggleState) {
        findPreference<Preference>(getString(R.string.settings_notifications_new_releases_key)).apply {
            // Any state other than Available hides the entry and clears its summary to null;
            // Available shows it with its label as the summary.
            this?.isVisible = (newReleasePreference is SettingsNotificationsViewModel.ToggleState.Available)
            this?.summary = (newReleasePreference as? SettingsNotificationsViewModel.ToggleState.Available)?.label
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.apply {
            // Observers are attached with the fragment as owner, so updates reach the preferences
            // only while it is alive.
            this@SettingsNotificationsFragment.observeData(notificationsNewReleasesPreferenceLiveData, ::updateNewReleasesPreference)
            this@SettingsNotificationsFragment.observeData(notificationsEnabledLiveData, ::askForPermission)
            this@SettingsNotificationsFragment.observeEvent(event, ::disableNotificationPreference)
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings_notifications)
        // Clicks on the selections and updates entries both lead to syncNotificationActivation,
        // matching the listener's handling of those keys.
        findPreference<Preference>(getString(R.string.settings_notifications_selections_key))
            ?.setOnPreferenceClickListener {
                viewModel.syncNotificationActivation()
                return@setOnPreferenceClickListener true
            }
        findPreference<Preference>(getString(R.string.settings_notifications_updates_key))
            ?.setOnPreferenceClickListener {
                viewModel.syncNotificationActivation()
                return@setOnPreferenceClickListener true
            }
        findPreference<Preference>(getString(R.string.settings_notifications_new_releases_key))
            ?.setOnPreferenceClickListener {
                // This entry opens a sub-page with the SettingsPage navigation options instead of
                // toggling a value.
                navigator.navigate(To.ToFragment.Simple.SettingsNotificationsNewReleases, NavigationOptions.SettingsPage)
                return@setOnPreferenceClickListener true
            }
    }

    override fun onPause() {
        preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenDisplayed()
        // The listener is live only between onResume and onPause; onScreenDisplayed runs first, so
        // system notifications turned off while paused are reported without firing this listener.
        preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // getString needs an attached context, so callbacks arriving after the fragment is
        // detached are dropped.
        if (!isAdded) return
        // Keys are resolved from resources on each call; any key outside these two branches,
        // including the enabled key, is ignored.
        when (key) {
            getString(R.string.settings_notifications_selections_key) -> viewModel.syncNotificationActivation()
            getString(R.string.settings_notifications_updates_key) -> viewModel.syncNotificationActivation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment has no host activity yet, the title is left unchanged.
        activity?.setTitle(R.string.action_bar_settings_notifications_title)
    }
}
