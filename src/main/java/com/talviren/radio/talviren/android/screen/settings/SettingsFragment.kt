/*
 * Drives the settings screen built from the settings XML. It binds click actions to preferences by
 * key and routes each one to the navigator, the Didomi consent screen or the view model. It also
 * rewrites preference summaries from the view model's streams. Setup is split across lifecycle
 * steps: onCreate may drop the songs-sync category and registers the consent listener,
 * onViewCreated starts observing, and onResume and onPause pair the shared preferences listener.
 * The view model is built from the injected factory, so it must not be used before Hilt injection.
 */
package com.talviren.radio.talviren.android.screen.settings

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import com.talviren.domain.download.model.DownloadStoragePropertiesResult
import com.talviren.domain.settings.model.UserPreferenceEntity
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.settings.dialog.StorageSelectionDialogFragment
import com.talviren.radio.talviren.android.utils.NightModeUtils
import com.talviren.radio.talviren.android.utils.extension.observeData
import com.talviren.radio.talviren.android.utils.extension.observeEvent
import consent.RgpdEventListener
import dagger.hilt.android.AndroidEntryPoint
import io.didomi.sdk.Didomi
import io.didomi.sdk.exceptions.DidomiNotReadyException
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.talviren.util.ErrorLogger
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncNotificationActivationUseCase
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncStreamingAutoPlayActivationUseCase
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncAudioQualityUseCase

@AndroidEntryPoint
class SettingsFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var didomi: Didomi

    @Inject
    lateinit var navigator: AppNavigator

    // The older settings screen's use cases, set by SettingsFragment_MembersInjector (the Dagger
    // generation before the Hilt fields above); this fragment reads none of them.
    lateinit var settingsSyncNotificationActivationUseCase: SettingsSyncNotificationActivationUseCase
    lateinit var settingsSyncStreamingAutoPlayActivationUseCase: SettingsSyncStreamingAutoPlayActivationUseCase
    lateinit var settingsAudioQualityChangedUseCase: SettingsSyncAudioQualityUseCase

    /**
     * Built on first use from the injected factory. ViewModelProvider scopes it to this fragment,
     * so every access, including from the click listener below, gets the same instance.
     */
    private val viewModel: SettingsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[SettingsViewModel::class.java]
    }

    /**
     * Lazy, so the same instance is passed to addEventListener and later to removeEventListener.
     * The first callback forwards consent changes to the view model; the second does nothing.
     */
    private val rgpdEventListener by lazy {
        RgpdEventListener(
            { viewModel.onConsentChanged() },
            {},
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // PreferenceFragmentCompat.onCreate calls onCreatePreferences, so the preference tree
        // already exists here. Called before super.onCreate, findPreference would return null and
        // the category would never be removed.
        updateSongsSyncVisibility()
        didomi.addEventListener(rgpdEventListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment is detached, activity is null and the title is left unchanged.
        activity?.setTitle(R.string.action_bar_settings_title)

        viewModel.apply {
            this@SettingsFragment.observeData(autoplayLiveData, ::updateAutoplayOrder)
            this@SettingsFragment.observeData(themePrefLiveData, ::updateDisplayTheme)
            this@SettingsFragment.observeEvent(themeChangedLiveEvent, ::applyTheme)
            this@SettingsFragment.observeData(downloadStoragePropertiesLiveData, ::updateDownloadStoragePropertiesPref)
            // The collection lives in the view lifecycle scope, so it is cancelled when the view
            // is destroyed, but it keeps running while the fragment is paused.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                favoriteSongsSummaryFlow.collect {
                    updateFavoriteSongsLabel(it)
                }
            }
        }
    }

    override fun onDestroy() {
        // Matches the addEventListener in onCreate, so the consent listener is not called after
        // this fragment is gone.
        didomi.removeEventListener(rgpdEventListener)
        super.onDestroy()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings)
        setPreferenceClickAction(getString(R.string.settings_notifications_activation_key)) {
            navigator.navigate(To.ToFragment.Simple.SettingsNotificationsScreen, NavigationOptions.Settings)
            true
        }

        // About
        setPreferenceClickAction(getString(R.string.settings_about_credits_key)) {
            navigator.navigate(To.ToActivity.Simple.CreditsScreen, NavigationOptions.Settings)
            true
        }
        // RGPD consents management
        setPreferenceClickAction(getString(R.string.settings_about_rgpd_key)) {
            // showPreferences throws DidomiNotReadyException when the SDK is not ready. The error
            // is logged only if it carries a message, and the view model is told either way. The
            // click is reported as handled in both cases.
            try {
                didomi.showPreferences(requireActivity() as AppCompatActivity)
            } catch (e: DidomiNotReadyException) {
                e.message?.let { ErrorLogger.log(it, e) }
                viewModel.onRgpdShowPreferencesError(e)
            }
            true
        }
        setPreferenceClickAction(getString(R.string.settings_about_accessibility_compliance_key)) {
            navigator.navigate(To.ToActivity.Simple.AccessibilityComplianceScreen, NavigationOptions.Settings)
            true
        }
        setPreferenceClickAction(getString(R.string.settings_about_content_recommendation_key)) {
            navigator.navigate(To.ToActivity.Simple.ContentRecommendationScreen, NavigationOptions.Settings)
            true
        }
        setPreferenceClickAction(getString(R.string.settings_songs_sync_key)) {
            viewModel.handleSongsSyncClick(navigator)
            true
        }
    }

    override fun onPause() {
        // The listener is unregistered here and registered again in onResume, so changes are only
        // delivered while the screen is in the foreground. A null sharedPreferences skips both
        // calls.
        preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including on return from the screens that the click actions above
        // open.
        viewModel.trackViewScreenAndUpdateString()
        preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (isAdded) {
        }
    }

    /**
     * If the inflated XML has no preference with this key, findPreference returns null and the
     * action is silently not bound. The listener returns whatever the action returns, and every
     * action in this file returns true.
     */
    private fun setPreferenceClickAction(key: String, action: () -> Boolean) {
        findPreference<Preference>(key)?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { action.invoke() }
    }

    private fun updateAutoplayOrder(autoPlay: UserPreferenceEntity.AutoplayOrder) {
        findPreference<Preference>(getString(R.string.settings_streaming_autoplay_order_key))?.apply {
            // This when is an expression, so it must cover every AutoplayOrder case. A new case
            // will not compile until it is given a summary here.
            summary = getString(
                when (autoPlay) {
                    is UserPreferenceEntity.AutoplayOrder.DefaultOrder -> R.string.settings_autoplay_antichronological_summary
                    is UserPreferenceEntity.AutoplayOrder.ReversedOrder -> R.string.settings_autoplay_chronological_summary
                    is UserPreferenceEntity.AutoplayOrder.ShuffledOrder -> R.string.settings_autoplay_disabled_summary
                },
            )
        }
        // Every emission, including the first, pushes the enabled state back: any mode except
        // Disabled (ShuffledOrder, as AutoplayOrderMapper reads it) turns streaming autoplay on.
        viewModel.toggleStreamingAutoplay(autoPlay !is UserPreferenceEntity.AutoplayOrder.ShuffledOrder)
    }

    private fun applyTheme(theme: UserPreferenceEntity.Theme) {
        NightModeUtils.applyTheme(theme)
    }

    private fun updateDisplayTheme(theme: UserPreferenceEntity.Theme) {
        findPreference<Preference>(getString(R.string.settings_display_theme_key))?.apply {
            summary = getString(
                when (theme) {
                    UserPreferenceEntity.Theme.System -> R.string.settings_display_theme_system_summary
                    UserPreferenceEntity.Theme.Light -> R.string.settings_display_theme_light_summary
                    UserPreferenceEntity.Theme.Dark -> R.string.settings_display_theme_dark_summary
                },
            )
        }
    }

    private fun updateDownloadStoragePropertiesPref(properties: DownloadStoragePropertiesResult) {
        ErrorLogger.log("updateDownloadStoragePropertiesPref")
        // Each emission replaces the click listener, so the dialog opens with the latest storage
        // snapshot rather than the first one. If the preference is missing, neither the summary
        // nor the listener is set.
        findPreference<Preference>(getString(R.string.settings_download_storage_key))?.apply {
            summary = getString(
                if (properties.isUsingExternalStorage) {
                    R.string.settings_download_storage_selection_external_subtitle
                } else {
                    R.string.settings_download_storage_selection_internal_subtitle
                },
            )
        }?.onPreferenceClickListener = DownloadStorageClickListener(
            this@SettingsFragment,
            viewModel,
            properties,
        )
    }

    private fun updateFavoriteSongsLabel(summary: String) {
        findPreference<Preference>(getString(R.string.settings_songs_sync_key))?.apply {
            setSummary(summary)
        }
    }

    /**
     * Removes the whole songs-sync category when the view model reports the feature as disabled.
     * takeUnless yields null when it is enabled, so the category stays.
     */
    private fun updateSongsSyncVisibility() {
        findPreference<PreferenceCategory>(
            getString(R.string.settings_songs_sync_category_key),
        )?.takeUnless { viewModel.isSongsSyncEnabled() }?.also {
            preferenceScreen.removePreference(it)
        }
    }

    /**
     * Holds the fragment and the view model only through weak references, while the storage
     * snapshot it was built with is held strongly.
     */
    private class DownloadStorageClickListener(
        settingsFragment: SettingsFragment,
        settingsViewModel: SettingsViewModel,
        private val downloadStoragePropertiesModel: DownloadStoragePropertiesResult,
    ) : Preference.OnPreferenceClickListener {
        private val fragmentRef: WeakReference<SettingsFragment> = WeakReference(settingsFragment)
        private val viewModelRef: WeakReference<SettingsViewModel> = WeakReference(settingsViewModel)

        override fun onPreferenceClick(preference: Preference): Boolean {
            // If the view model has been collected, tracking is skipped, but the dialog is still
            // shown.
            viewModelRef.get()?.trackSettingsDownloadStorage()
            // The dialog is shown on the fragment manager that holds this fragment's parent, not
            // on this fragment's own child manager. If the fragment is gone or has no parent,
            // nothing is shown and false is returned, so the click is not consumed.
            fragmentRef.get()?.parentFragment?.parentFragmentManager?.also { fragmentManager ->
                downloadStoragePropertiesModel.apply {
                    StorageSelectionDialogFragment.newInstance(
                        isExternalStorageAvailable = isExternalStorageAvailable,
                        isUsingExternalStorage = isUsingExternalStorage,
                        totalInternalStorage = totalInternalStorage,
                        availableInternalStorage = availableInternalStorage,
                        totalExternalStorage = totalExternalStorage,
                        availableExternalStorage = availableExternalStorage,
                    ).show(fragmentManager, null)
                }

                return true
            }
            return false
        }
    }
}
