/*
 * Shows the account profile as a preference screen. onCreate gets a ProfileViewModel built from
 * the account connector's component, observes its email and logout-completed streams, and requests
 * the account so the email fills the logout row's summary. Clicks on the logout, change password
 * and delete account rows either show a confirmation dialog or start another activity. Confirming
 * the dialog calls the view model's logout, and its completion event finishes the host activity.
 * The dialog is created once per fragment instance, its visibility survives recreation through the
 * saved state, and it is dismissed in onDestroy.
 */
package com.talviren.account.ui.screen.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.talviren.account.RfAccountConnector
import com.talviren.account.ui.base.navigator.Throttle
import com.talviren.account.ui.screen.changepassword.ChangePasswordActivity
import com.talviren.account.ui.screen.delete.DeleteAccountActivity
import com.talviren.account.ui.util.extension.observeData
import com.talviren.account.ui.util.extension.observeEmptyEvent
import com.talviren.app.android_mobile.R

/**
 * Fragment displaying the account user profile.
 */
class ProfilePreferenceFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener {

    /**
     * Used only for the logout row, whose click goes through throttle.execute instead of showing
     * the dialog directly.
     */
    private val throttle = Throttle()

    private lateinit var viewModel: ProfileViewModel

    /**
     * Assigned inside activity?.let in onCreate and read later by onPreferenceClick,
     * onSaveInstanceState and onDestroy, so those calls rely on onCreate having reached that
     * assignment.
     */
    private lateinit var logoutAlertDialog: AlertDialog

    companion object {

        /**
         * Bundle key holding whether the logout dialog was visible when the state was saved.
         */
        private const val KEY_LOGOUT_DIALOG_IS_SHOWING = "KEY_LOGOUT_DIALOG_IS_SHOWING"
    }

    /**
     * Builds the dialog without showing it. The negative button only dismisses it, while the
     * positive button dismisses it and then starts the logout.
     */
    private fun getLogoutAlertDialog(context: Context): AlertDialog {
        return AlertDialog.Builder(context)
                .setTitle(getString(R.string.av_default_profile_logout_dialog_title))
                .setMessage(getString(R.string.av_default_profile_logout_dialog_body))
                .setNegativeButton(getString(R.string.av_default_profile_logout_dialog_body_negative_button_title)) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(getString(R.string.av_default_profile_logout_dialog_body_positive_button_title)) { dialog, _ ->
                    dialog.dismiss()
                    viewModel.logout()
                }
                .create()
    }

    /**
     * Observer for emailLiveData that puts the email in the logout row's summary; nothing happens
     * if that preference is not found.
     */
    internal fun onGetEmail(email: String) {
        findPreference<Preference>(getString(R.string.av_default_profile_logout_key))?.setSummary(email)
    }

    /**
     * Observer for logoutCompletedEvent, so the profile closes only after logout succeeds.
     */
    internal fun onLogoutCompleted() {
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { context ->
            RfAccountConnector.SingletonHolder.getInstance(context).component.run {
                // The provider is scoped to this fragment, so on recreation it returns the stored
                // ProfileViewModel and the factory builds one only when none exists; setViewModel
                // then wires the observers.
                setViewModel(ViewModelProvider(this@ProfilePreferenceFragment, ProfileViewModelFactory(
                        application = context.application,
                        getAccountUseCase = getAccountUseCase,
                        logoutUseCase = logoutUseCase,
                        trackViewScreenUseCase = trackViewScreenUseCase,
                        trackEventUseCase = trackEventUseCase
                )).get(ProfileViewModel::class.java))
                logoutAlertDialog = getLogoutAlertDialog(context)
                // Compared with true because savedInstanceState is null on first creation; a saved
                // true reopens the dialog that was visible before recreation.
                if (savedInstanceState?.getBoolean(KEY_LOGOUT_DIALOG_IS_SHOWING) == true) {
                    logoutAlertDialog.show()
                }
            }
        }

        // Runs after the observers are registered, so the loaded email reaches onGetEmail.
        viewModel.getAccount()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.profile_preferences, rootKey)
        // All three rows share this fragment as their listener, and onPreferenceClick tells them
        // apart by key.
        findPreference<Preference>(getString(R.string.av_default_profile_logout_key))?.setOnPreferenceClickListener(this)
        findPreference<Preference>(getString(R.string.av_default_profile_info_change_password_key))?.setOnPreferenceClickListener(this)
        findPreference<Preference>(getString(R.string.av_default_profile_delete_account_key))?.setOnPreferenceClickListener(this)
    }

    override fun onDestroy() {
        // Dismissed before teardown so the dialog does not outlive the fragment that owns it.
        logoutAlertDialog.dismiss()
        super.onDestroy()
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when {
            // Keys are matched against the same string resources registered in
            // onCreatePreferences, and every path returns true, marking the click as handled.
            preference?.key == getString(R.string.av_default_profile_logout_key) -> throttle.execute {
                logoutAlertDialog.show()
            }
            preference?.key == getString(R.string.av_default_profile_info_change_password_key) -> {
                startActivity(Intent(context, ChangePasswordActivity::class.java))
                return true
            }
            preference?.key == getString(R.string.av_default_profile_delete_account_key) -> {
                // Request code 11 is the value onActivityResult checks for.
                startActivityForResult(Intent(context, DeleteAccountActivity::class.java), 11)
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back from the change password or delete account
        // screens counts as another view.
        viewModel.trackViewScreen()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // DeleteAccountActivity finishes with result 11 once the account is deleted; the profile
        // of a deleted account is closed too.
        if (requestCode == 11 && resultCode == 11) {
            activity?.finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reads isShowing at save time; onCreate reshows the dialog when this value is true.
        outState.putBoolean(KEY_LOGOUT_DIALOG_IS_SHOWING, logoutAlertDialog.isShowing)
    }

    internal fun setViewModel(viewModel: ProfileViewModel) {
        this.viewModel = viewModel
        // Both observers are bound to this fragment whenever a view model is set, so every view
        // model passed in here is wired the same way.
        observeData(viewModel.emailLiveData, ::onGetEmail)
        observeEmptyEvent(viewModel.logoutCompletedEvent, ::onLogoutCompleted)
    }
}
