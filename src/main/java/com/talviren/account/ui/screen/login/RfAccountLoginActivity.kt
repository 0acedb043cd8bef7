/*
 * Drives the email and password login form. onCreate builds a LoginViewModel from the connector's
 * login and tracking use cases and hands it to the CredentialsFormActivity base. The base then
 * calls back into the overrides here for state, loading, field errors and success. A submit reads
 * both fields and passes them to the view model. Register and forgot password are started for a
 * result under one shared request code. A RESULT_OK from either closes this screen, and result
 * code 12 prefills the email field.
 */
package com.talviren.account.ui.screen.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.state.CredentialsFormActivity
import com.talviren.account.RfAccountConnector
import com.talviren.account.domain.interactor.base.model.BaseFormFields
import com.talviren.account.ui.base.CredentialsFormErrorStatus
import com.talviren.account.ui.model.Status
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talviren.account.ui.screen.forgotpassword.ForgotPasswordActivity
import com.talviren.account.ui.screen.register.RfAccountRegisterActivity
import com.talviren.account.ui.widget.LoadingButton
import com.talviren.app.android_mobile.R

open class RfAccountLoginActivity : CredentialsFormActivity() {
    override fun getServerErrorStringRes(): Int = R.string.av_default_login_error_api

    override fun onErrorOccurred(error: CredentialsFormErrorStatus) {
        super.onErrorOccurred(error)
        // The base handler runs first. Only the invalid mail or password status adds an alert
        // dialog; every other error is left to the base class.
        if (error == CredentialsFormErrorStatus.Login.MailOrPasswordInvalid) {
            val errorString = getString(R.string.av_default_credentials_form_error_api_invalid_email)
            getAlertBuilder(errorString).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setToolbar(
            toolbar = findViewById(R.id.rf_account_toolbar),
            activityTitle = getString(R.string.av_default_login_toolbar_title)
        )
        // The view model must be bound to the base class before the listeners are attached.
        // Otherwise a click could reach a view model that is not yet set.
        val repository = RfAccountConnector.getInstance(this).component
        val vm = ViewModelProviders.of(
            this,
            LoginViewModelFactory(
                application,
                repository.loginUseCase,
                repository.trackViewScreenUseCase,
                repository.trackEventUseCase
            )
        ).get(LoginViewModel::class.java)
        super.bindViewModel(vm)
        bindListeners()
    }

    private fun bindListeners() {
        findViewById<TextInputEditText>(R.id.rf_account_login_password_edittext)!!.setOnEditorActionListener(::onEditorAction)
        findViewById<LoadingButton>(R.id.rf_account_login_button)!!.setOnClickListener(::onLoginClick)
        findViewById<MaterialButton>(R.id.rf_account_login_registration_button)!!.setOnClickListener(::onRegisterClick)
        findViewById<MaterialButton>(R.id.rf_account_login_forgot_password)!!.setOnClickListener(::onForgotPasswordClick)
    }

    // Form Subscription

    override fun onStateChanged(status: Status) {
        // On success, RESULT_OK is set and finish is called before the base handler also sees the
        // status. The caller therefore gets the result even if the base reacts further.
        if (status == Status.SUCCEED) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        super.onStateChanged(status)
    }

    // Loading State

    override fun setLoadingVisible(visible: Boolean) {
        // Both text fields and all three buttons get the same enabled flag, so they always change
        // together.
        findViewById<TextInputEditText>(R.id.rf_account_login_email_edittext)!!.isEnabled = visible
        findViewById<TextInputEditText>(R.id.rf_account_login_password_edittext)!!.isEnabled = visible
        findViewById<LoadingButton>(R.id.rf_account_login_button)!!.isEnabled = visible
        findViewById<MaterialButton>(R.id.rf_account_login_forgot_password)!!.isEnabled = visible
        findViewById<MaterialButton>(R.id.rf_account_login_registration_button)!!.isEnabled = visible
    }

    override fun showLoading() {
        findViewById<LoadingButton>(R.id.rf_account_login_button)!!.showLoading()
    }

    override fun hideLoading() {
        findViewById<LoadingButton>(R.id.rf_account_login_button)!!.hideLoading()
    }

    // Email & Password Views

    override fun setFirstFieldError(message: String?) {
        // A null or empty message turns the error display off; for example, "" gives
        // isErrorEnabled false. Any other text enables it and shows the message.
        findViewById<TextInputLayout>(R.id.rf_account_login_email_layout)!!.isErrorEnabled = !message.isNullOrEmpty()
        findViewById<TextInputLayout>(R.id.rf_account_login_email_layout)!!.error = message
    }

    override fun setSecondFieldError(message: String?) {
        findViewById<TextInputLayout>(R.id.rf_account_login_password_layout)!!.isErrorEnabled = !message.isNullOrEmpty()
        findViewById<TextInputLayout>(R.id.rf_account_login_password_layout)!!.error = message
    }

    // Actions

    fun submitLogin() {
        // The text is read when submitLogin runs, not cached. An empty field becomes "" and is
        // passed on for the view model to validate.
        val email = findViewById<TextInputEditText>(R.id.rf_account_login_email_edittext)!!.text.toString()
        val password = findViewById<TextInputEditText>(R.id.rf_account_login_password_edittext)!!.text.toString()
        viewModel.onValidateCredentialsClick(BaseFormFields.WithEmailAndPassword(email, password))
    }

    private fun onLoginClick(view: View) {
        // The inherited debouncer decides whether this tap is allowed. Repeated rapid taps may
        // therefore not send repeated login requests.
        debouncer.runIfAllowed { submitLogin() }
    }

    private fun onEditorAction(textView: TextView?, id: Int, event: KeyEvent?): Boolean {
        return when (id) {
            // Only the Done action submits and returns true to consume the event. Any other action
            // returns false, so normal keyboard handling continues.
            EditorInfo.IME_ACTION_DONE -> {
                submitLogin()
                true
            }

            else -> false
        }
    }

    private fun onRegisterClick(view: View) {
        debouncer.runIfAllowed {
            val intent = Intent(this, RfAccountRegisterActivity::class.java)
            // Register and forgot password share REQUEST_CODE_TWO. onActivityResult can therefore
            // tell them apart only by the result code they return.
            startActivityForResult(intent, REQUEST_CODE_TWO)
        }
    }

    private fun onForgotPasswordClick(view: View) {
        debouncer.runIfAllowed {
            val intent = Intent(this, ForgotPasswordActivity::class.java)
            startActivityForResult(intent, REQUEST_CODE_TWO)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_TWO -> {
                when (resultCode) {
                    // A RESULT_OK from either child screen also closes the login screen. Result
                    // codes other than RESULT_OK and 12 are ignored.
                    Activity.RESULT_OK -> finish()
                    // Forgot password flow sends back the email the user entered
                    12 -> {
                        // If the intent or the extra is missing, the email field is left as it
                        // was.
                        data?.getStringExtra("FORGOT_PASSWORD_USER_EMAIL_EXTRA")?.let {
                            findViewById<TextInputEditText>(R.id.rf_account_login_email_edittext)!!.setText(it)
                        }
                    }
                }
            }
        }
    }

    override fun onSucceed() {
        // Both fields lose focus after a successful submit.
        findViewById<TextInputEditText>(R.id.rf_account_login_email_edittext)!!.clearFocus()
        findViewById<TextInputEditText>(R.id.rf_account_login_password_edittext)!!.clearFocus()
    }

    companion object {
        /**
         * Used as the request code for every screen this activity starts for a result.
         */
        const val REQUEST_CODE_TWO = 10
    }
}
