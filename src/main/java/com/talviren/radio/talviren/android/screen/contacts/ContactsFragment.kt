/*
 * Shows the contact and help preferences and sends each tap to the view model. The view model
 * answers by posting web-mail requests, which onViewCreated turns into navigation. The sound-issue
 * entry first checks the battery-optimization state. If the app is not yet exempt, it launches the
 * system intent through an activity-result launcher and reports back whether the user returned
 * with an OK result.
 */
package com.talviren.radio.talviren.android.screen.contacts

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.utils.extension.observeEvent
import dagger.hilt.android.AndroidEntryPoint
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator
import javax.inject.Inject

/**
 * Fragment showing the contact and help preferences
 */
@AndroidEntryPoint
class ContactsFragment : PreferenceFragmentCompat() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var navigator: AppNavigator

    /**
     * Lazy because viewModelFactory is injected by Hilt only when the fragment attaches, so
     * creating the view model at construction would read an uninitialised lateinit.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ContactsViewModel::class.java)
    }

    /**
     * Activity-result launchers must be registered while the fragment is being created. A back
     * press or cancel gives a result other than RESULT_OK and is reported as false.
     */
    private val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onUserSetNoBatteryOptimization(it.resultCode == Activity.RESULT_OK)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.contact)
        findPreference<Preference>(getString(R.string.contacts_help_sound_issue_key))?.setOnPreferenceClickListener {
            // The state is read synchronously during the click, so each tap acts on the current
            // setting.
            if (viewModel.isUserIgnoringBatteryOptimization()) {
                // Battery optimization is already ignored: open the email
                viewModel.openInterruptionHelpWebMail()
            } else {
                // Open the battery optimization intent, or the email when no intent is available
                viewModel.trackViewScreen()
                // If the fragment has no context, or no intent can be built, the email is opened
                // instead. The screen-view event has already been tracked in either case.
                context?.let { BatteryOptimizationIntent.create(it) }?.let { intent ->
                    intentLauncher.launch(intent)
                } ?: viewModel.openInterruptionHelpWebMail()
            }
            // Returning true marks the click as handled.
            true
        }
        findPreference<Preference>(getString(R.string.contacts_contact_mediator_key))?.setOnPreferenceClickListener {
            viewModel.openMediatorWebMail()
            true
        }
        findPreference<Preference>(getString(R.string.contacts_improve_suggestion_key))?.setOnPreferenceClickListener {
            viewModel.openImproveAppWebMail()
            true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every web-mail request the view model posts is forwarded to the navigator as an external
        // web-mail activity.
        observeEvent(viewModel.navigationEvents) { navigationToWebMail ->
            navigator.navigate(To.ToActivity.ExternalWebMail(navigationToWebMail))
        }
        activity?.setTitle(R.string.action_bar_help_title)
    }
}
