/*
 * Changes the logged-in account's password through a view model built from the account component's
 * use cases. A click hands both fields to the view model. The screen then follows its status: the
 * button shows a spinner while loading, the screen closes on success, and an error shows an alert
 * and resets the view model states. The screen view is tracked on every resume.
 */
package com.talviren.account.ui.screen.changepassword

import android.os.Bundle
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.talviren.account.RfAccountConnector
import com.talviren.account.domain.interactor.base.model.BaseFormFields
import com.talviren.account.ui.base.CredentialsFormErrorStatus
import com.talviren.account.ui.base.RfAccountBaseActivity
import com.talviren.account.ui.model.Status
import com.talviren.account.ui.util.extension.observeData
import com.talviren.account.ui.widget.LoadingButton
import com.talviren.app.android_mobile.R

/**
 * Changes the password of the logged-in account from its current and new passwords.
 */
class ChangePasswordActivity : RfAccountBaseActivity() {

    private lateinit var viewModel: ChangePasswordViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rf_account_activity_change_password)
        setToolbar(findViewById(R.id.rf_account_toolbar), getString(R.string.av_default_change_password_toolbar_title))
        val component = RfAccountConnector.getInstance(this).component
        // ViewModelProvider keeps one view model per activity, so the factory is only used when
        // none exists yet.
        viewModel = ViewModelProvider(
            this,
            ChangePasswordViewModelFactory(
                application,
                component.changePasswordUseCase,
                component.trackViewScreenUseCase,
                component.trackEventUseCase,
            ),
        ).get(ChangePasswordViewModel::class.java)
        val currentPassword = requireViewById<EditText>(R.id.rf_account_change_password_current)
        val newPassword = requireViewById<EditText>(R.id.rf_account_change_password_new)
        val button = requireViewById<LoadingButton>(R.id.rf_account_change_password_button)
        button.setOnClickListener {
            // Both texts are read at click time and passed as typed, with no check made here.
            viewModel.onValidateCredentialsClick(
                BaseFormFields.WithCurrentAndNewPasswords(currentPassword.text.toString(), newPassword.text.toString()),
            )
        }
        observeData(viewModel.statusStateLiveData) { status ->
            when (status) {
                Status.LOADING -> button.showLoading()
                Status.SUCCEED -> finish()
                Status.ERROR -> {
                    button.hideLoading()
                    // The error comes from a separate LiveData that is read when ERROR arrives, so
                    // a null value shows the unknown error text.
                    showError(viewModel.errorStateLiveData.value)
                }
                else -> button.hideLoading()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked in onResume rather than onCreate, so coming back to this screen reports the view
        // again.
        viewModel.trackViewScreen()
    }

    private fun showError(error: CredentialsFormErrorStatus?) {
        val message = when (error) {
            CredentialsFormErrorStatus.NetworkError -> R.string.av_default_network_error
            CredentialsFormErrorStatus.Password.SameAsEmail -> R.string.av_default_credentials_form_error_password_same_email_error_api
            // Missing or invalid fields and a rejected password all show the password rules helper
            // text instead of a message for each field.
            CredentialsFormErrorStatus.FirstFieldMissing, CredentialsFormErrorStatus.SecondFieldMissing,
            CredentialsFormErrorStatus.FirstFieldInvalid, CredentialsFormErrorStatus.SecondFieldInvalid,
            CredentialsFormErrorStatus.Password.Invalid -> R.string.av_default_register_password_helper_text
            else -> R.string.av_default_unknown_error
        }
        getAlertBuilder(getString(message)).show()
        // The states are reset once the alert is up, so the screen leaves the ERROR status.
        viewModel.resetStatesLiveData()
    }
}
