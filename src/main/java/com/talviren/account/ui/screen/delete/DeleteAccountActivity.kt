/*
 * Deletes the logged-in account in two steps. The button click goes to the view model, and a
 * CONFIRMATION status opens a dialog whose positive button starts the deletion. The account email
 * published by the view model is shown on screen. Each status drives the button spinner or an
 * alert. After an error alert or a cancelled confirmation the view model states are reset, and
 * success sets result 11 and finishes.
 */
package com.talviren.account.ui.screen.delete

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.talviren.account.RfAccountConnector
import com.talviren.account.ui.base.RfAccountBaseActivity
import com.talviren.account.ui.screen.delete.model.DeleteAccountErrorStatus
import com.talviren.account.ui.screen.delete.model.DeleteAccountStatus
import com.talviren.account.ui.util.extension.observeData
import com.talviren.account.ui.widget.LoadingButton
import com.talviren.app.android_mobile.R

/**
 * Asks to confirm, then deletes the logged-in account; on success it finishes with result 11,
 * which closes the profile screen too.
 */
class DeleteAccountActivity : RfAccountBaseActivity() {

    private lateinit var viewModel: DeleteAccountViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rf_account_activity_delete_account)
        setToolbar(findViewById(R.id.rf_account_toolbar), getString(R.string.av_default_delete_account_toolbar_title))
        val component = RfAccountConnector.getInstance(this).component
        viewModel = ViewModelProvider(
            this,
            DeleteAccountViewModelFactory(
                application,
                component.getAccountUseCase,
                component.deleteAccountUseCase,
                component.trackViewScreenUseCase,
                component.trackEventUseCase,
            ),
        ).get(DeleteAccountViewModel::class.java)
        val button = requireViewById<LoadingButton>(R.id.rf_account_delete_account_button)
        button.setOnClickListener { viewModel.onDeleteAccountButtonClick() }
        observeData(viewModel.emailLiveData) {
            requireViewById<TextView>(R.id.rf_account_delete_account_email).text = it
        }
        observeData(viewModel.statusStateLiveData) { status ->
            when (status) {
                DeleteAccountStatus.LOADING -> button.showLoading()
                // The button is left as it is here; only the other statuses change its spinner.
                DeleteAccountStatus.CONFIRMATION -> showConfirmation()
                DeleteAccountStatus.ERROR -> {
                    button.hideLoading()
                    showError(viewModel.errorStateLiveData.value)
                }
                DeleteAccountStatus.SUCCEED -> {
                    // The result is set before finish so the caller receives it; 11 is the only
                    // result this screen sets.
                    setResult(11)
                    finish()
                }
                else -> button.hideLoading()
            }
        }
    }

    private fun showConfirmation() {
        getAlertBuilder(getString(R.string.av_default_delete_account_confirmation))
            .setPositiveButton(getString(R.string.av_default_delete_account_button)) { dialog, _ ->
                dialog.dismiss()
                // The dialog is dismissed before the deletion starts, so the same dialog cannot be
                // answered twice.
                viewModel.deleteAccount()
            }
            .setNegativeButton(getString(android.R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
                // Cancelling resets the states, so the screen leaves CONFIRMATION without deleting
                // anything.
                viewModel.resetStatesLiveData()
            }
            .show()
    }

    private fun showError(error: DeleteAccountErrorStatus?) {
        // Only a network failure has its own message; every other error, including a null one,
        // shows the unknown error text.
        val message = when (error) {
            DeleteAccountErrorStatus.NetworkError -> R.string.av_default_network_error
            else -> R.string.av_default_unknown_error
        }
        getAlertBuilder(getString(message)).show()
        viewModel.resetStatesLiveData()
    }
}
