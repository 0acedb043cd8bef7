/*
 * Asks for an email and requests a password reset for it, on top of a shared credentials form base
 * class. The click passes the email to the bound view model through the base class debouncer. The
 * base class then calls the overrides here to toggle loading, show the field error and react to
 * errors or success. On success the screen opens the success screen with the email, forwards its
 * own pending result to it and finishes.
 */
package com.talviren.account.ui.screen.forgotpassword

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import app.state.CredentialsFormActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talviren.account.RfAccountConnector
import com.talviren.account.domain.interactor.base.model.BaseFormFields
import com.talviren.account.ui.base.CredentialsFormErrorStatus
import com.talviren.account.ui.screen.forgotpasswordsuccess.ForgotPasswordSuccessActivity
import com.talviren.account.ui.widget.LoadingButton
import com.talviren.app.android_mobile.R

/**
 * Asks for the email to send a password reset to; on success the success screen answers the
 * caller (result 12 with the email) in this screen's place.
 */
class ForgotPasswordActivity : CredentialsFormActivity() {

    /**
     * Supplies the server error text for this flow to the base form.
     */
    override fun getServerErrorStringRes(): Int = R.string.av_default_forgot_password_error_api

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        setToolbar(findViewById(R.id.rf_account_toolbar), getString(R.string.av_default_forgot_password_toolbar_title))
        val component = RfAccountConnector.getInstance(this).component
        bindViewModel(
            ViewModelProviders.of(
                this,
                ForgotPasswordViewModelFactory(
                    application,
                    component.forgotPasswordUseCase,
                    component.trackViewScreenUseCase,
                    component.trackEventUseCase
                )
            ).get(ForgotPasswordViewModel::class.java)
        )
        findViewById<LoadingButton>(R.id.rf_account_forgot_password_button)!!.setOnClickListener {
            // Each click goes through the base class debouncer, which decides whether this request
            // runs.
            debouncer.runIfAllowed {
                viewModel.onValidateCredentialsClick(BaseFormFields.WithEmail(email()))
            }
        }
    }

    /**
     * The field is read again on every call, so onSucceed sends the email as it stands at that
     * moment, untrimmed.
     */
    private fun email() = findViewById<TextInputEditText>(R.id.rf_account_forgot_password_email_edittext)!!.text.toString()

    override fun onErrorOccurred(error: CredentialsFormErrorStatus) {
        // The base handling runs first, and the user not found case then adds its own alert.
        super.onErrorOccurred(error)
        if (error == CredentialsFormErrorStatus.ForgotPassword.UserNotFound) {
            getAlertBuilder(getString(R.string.av_default_forgot_password_user_not_found_error_api)).show()
        }
    }

    override fun setLoadingVisible(visible: Boolean) {
        findViewById<TextInputEditText>(R.id.rf_account_forgot_password_email_edittext)!!.isEnabled = visible
        findViewById<LoadingButton>(R.id.rf_account_forgot_password_button)!!.isEnabled = visible
    }

    override fun showLoading() {
        findViewById<LoadingButton>(R.id.rf_account_forgot_password_button)!!.showLoading()
    }

    override fun hideLoading() {
        findViewById<LoadingButton>(R.id.rf_account_forgot_password_button)!!.hideLoading()
    }

    override fun onSucceed() {
        // FLAG_ACTIVITY_FORWARD_RESULT passes this screen's caller on to the success screen, so
        // the result it sets goes straight to that caller; this needs a plain startActivity,
        // followed by finishing here.
        startActivity(
            Intent(this, ForgotPasswordSuccessActivity::class.java)
                .putExtra("FORGOT_PASSWORD_USER_EMAIL_EXTRA", email())
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        )
        // Finishing takes the form off the back stack, so going back from the success screen skips
        // it.
        finish()
    }

    override fun setFirstFieldError(error: String?) {
        findViewById<TextInputLayout>(R.id.rf_account_forgot_password_email_layout)!!.isErrorEnabled = !error.isNullOrEmpty()
        findViewById<TextInputLayout>(R.id.rf_account_forgot_password_email_layout)!!.error = error
    }

    /**
     * The form has only the email field, so errors for a second field are ignored.
     */
    override fun setSecondFieldError(error: String?) = Unit
}
