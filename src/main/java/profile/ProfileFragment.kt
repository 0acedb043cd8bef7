/*
 * Shows the profile preference screen and routes its three clickable entries: logout asks for
 * confirmation in a dialog, change password opens its own screen, and delete account opens a
 * screen whose result can close the host. In onCreate the fragment takes use cases from the
 * account connector, obtains a ProfileViewModel through ProfileViewModelFactory, subscribes to it
 * via setViewModel, builds the logout dialog and then asks for the account. The view model answers
 * with the e-mail, shown as the logout entry's summary, and with a logout event that finishes the
 * host activity. Whether the dialog was showing survives recreation through the saved instance
 * state.
 */
package profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.talviren.account.ui.screen.changepassword.ChangePasswordActivity
import com.talviren.account.ui.screen.delete.DeleteAccountActivity
import com.talviren.app.android_mobile.R
import com.talviren.account.RfAccountConnector
import com.talviren.account.ui.util.extension.observeData
import com.talviren.account.ui.util.extension.observeEmptyEvent
import app.throttle.Throttle

internal class ProfileFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener {

    /**
     * Assigned only in setViewModel; reading it before that throws, since it is lateinit.
     */
    private lateinit var viewModel: ProfileViewModel
    /**
     * Built in onCreate with the host activity as its context; its showing state is saved in
     * onSaveInstanceState and read back in the next onCreate.
     */
    private lateinit var logoutAlertDialog: AlertDialog

    /**
     * Gates the logout click, so the dialog is shown only when runIfAllowed lets the block run.
     */
    private val actionQueue = Throttle()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.profile_preferences, rootKey)

        // An entry missing from the XML is skipped by the safe call and is left without a click
        // handler.
        findPreference<Preference>(getString(R.string.av_default_profile_logout_key))
            ?.onPreferenceClickListener = this
        findPreference<Preference>(getString(R.string.av_default_profile_info_change_password_key))
            ?.onPreferenceClickListener = this
        findPreference<Preference>(getString(R.string.av_default_profile_delete_account_key))
            ?.onPreferenceClickListener = this
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Keys are matched against string resources, so a branch fires only when the XML key uses
        // the same string; any other key falls through and is still reported as handled.
        when (preference?.key) {
            getString(R.string.av_default_profile_logout_key) -> actionQueue.runIfAllowed {
                logoutAlertDialog.show()
            }
            getString(R.string.av_default_profile_info_change_password_key) -> {
                startActivity(Intent(context, ChangePasswordActivity::class.java))
                return true
            }
            getString(R.string.av_default_profile_delete_account_key) -> {
                // The same constant comes back as the request code in onActivityResult, where a
                // matching result code finishes the host.
                startActivityForResult(
                    Intent(context, DeleteAccountActivity::class.java),
                    REQUEST_CODE_FULL_LOGOUT
                )
            }
        }

        return true
    }

    /**
     * Register to be observed ViewModel
     *
     * @param profileViewModel new ProfileViewModel
     */
    internal fun setViewModel(profileViewModel: ProfileViewModel) {
        // Must run before loadAccount, logout or trackViewScreen are called, as each of them goes
        // through this field.
        viewModel = profileViewModel
        viewModel.run {
            // Each e-mail the view model posts becomes the logout entry's summary, and each logout
            // event closes the host.
            this@ProfileFragment.observeData(accountLiveData, ::onGetEmail)
            this@ProfileFragment.observeEmptyEvent(profileTracker, ::onLogoutCompleted)
        }
    }

    /**
     * On get email completed.
     *
     * @param email the available user email.
     */
    private fun onGetEmail(email: String) {
        setLogoutSummary(email)
    }

    /**
     * Logout completed.
     */
    private fun onLogoutCompleted() {
        finishHost()
    }

    /**
     * Create a dialog to confirm the user want to log out.
     */
    private fun createLogoutDialog(context: Context): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.av_default_profile_logout_dialog_title))
            .setMessage(getString(R.string.av_default_profile_logout_dialog_body))
            .setNegativeButton(getString(R.string.av_default_profile_logout_dialog_body_negative_button_title)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(getString(R.string.av_default_profile_logout_dialog_body_positive_button_title)) { dialog, _ ->
                dialog.dismiss()
                // Logout starts only after confirmation; the screen closes later, when the view
                // model fires profileTracker.
                viewModel.logout()
            }
            .create()

    private fun setLogoutSummary(summary: String) {
        // If the logout entry is absent, the summary is dropped without effect.
        findPreference<Preference>(getString(R.string.av_default_profile_logout_key))?.summary =
            summary
    }

    /**
     * Ask the host activity to finish.
     */
    private fun finishHost() {
        // Does nothing when the fragment is no longer attached to an activity.
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.run {
            // The connector's component supplies the four use cases that the factory passes on to
            // ProfileViewModel.
            val parser = RfAccountConnector.SingletonHolder.getInstance(this).component
            // ViewModelProviders returns the instance already kept for this fragment when one
            // exists, so after recreation the factory is not called and the same view model is
            // observed again.
            setViewModel(
                ViewModelProviders.of(
                    this@ProfileFragment,
                    ProfileViewModelFactory(
                        application,
                        parser.getAccountUseCase,
                        parser.logoutUseCase,
                        parser.trackViewScreenUseCase,
                        parser.trackEventUseCase
                    )
                ).get(ProfileViewModel::class.java)
            )

            // A new dialog is created on every onCreate; showing it when the saved flag is true
            // restores a confirmation that was open before recreation.
            logoutAlertDialog = createLogoutDialog(this)
            if (savedInstanceState?.getBoolean(KEY_LOGOUT_DIALOG_IS_SHOWING) == true) {
                logoutAlertDialog.show()
            }
        }

        // Every onCreate requests the account again, even when a kept view model already holds the
        // e-mail.
        viewModel.loadAccount()
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog window from outliving the fragment that created it.
        logoutAlertDialog.dismiss()

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Tracked on every resume, so coming back from the change password or delete screens
        // counts as a new view.
        viewModel.trackViewScreen()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A completed deletion ends the host, as the account no longer exists. DeleteAccountActivity
        // reports success with result code 11, not RESULT_OK.
        if (requestCode == REQUEST_CODE_FULL_LOGOUT && resultCode == REQUEST_CODE_FULL_LOGOUT) {
            finishHost()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(KEY_LOGOUT_DIALOG_IS_SHOWING, logoutAlertDialog.isShowing)
    }

    companion object {
        private const val KEY_LOGOUT_DIALOG_IS_SHOWING = "KEY_LOGOUT_DIALOG_IS_SHOWING"
        /**
         * Serves both as the request code for the delete screen and as the result code treated as
         * success.
         */
        private const val REQUEST_CODE_FULL_LOGOUT = 11
    }
}
