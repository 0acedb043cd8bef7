package com.talviren.account.ui.screen.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.account3.AccountProvider
import app.state.BaseViewModel
import app.state.CredentialsFormActivity
import app.state.CredentialsFormError
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talviren.account.ui.screen.forgotpassword.ForgotPasswordActivity
import com.talviren.account.ui.screen.register.RfAccountRegisterActivity
import com.talviren.account.ui.widget.LoadingButton
import com.talviren.app.android_mobile.R
import loading.LoadState
import model.StringValue
import presentation.viewmodel.AnalyticsViewModelFactory

open class RfAccountLoginActivity : CredentialsFormActivity() {
    override val serverErrorRes: Int
        get() = R.string.av_default_login_error_api

    override fun showFormError(error: CredentialsFormError) {
        super.showFormError(error)
        // The API's invalid-email error gets an alert on top of what super.showFormError already
        // shows.
        if (error == CredentialsFormError.Api.InvalidEmail) {
            val errorString = getString(R.string.av_default_credentials_form_error_api_invalid_email)
            buildAlert(errorString).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setupToolbar(
            toolbar = findViewById(R.id.rf_account_toolbar),
            title = getString(R.string.av_default_login_toolbar_title)
        )
        val repository = AccountProvider.getInstance(this).repository
        val vm = ViewModelProviders.of(
            this,
            AnalyticsViewModelFactory(
                application,
                repository.loginUseCase(),
                repository.trackViewScreenUseCase(),
                repository.trackEventUseCase()
            )
        ).get(BaseViewModel::class.java)
        // Must run after setContentView: the base class observes the view model and calls back
        // into the view lookups below.
        super.bindViewModel(vm)
        bindListeners()
    }

    private fun bindListeners() {
        findViewById<TextInputEditText>(R.id.rf_account_login_password_edittext).setOnEditorActionListener(::onEditorAction)
        findViewById<LoadingButton>(R.id.rf_account_login_button).setOnClickListener(::onLoginClick)
        findViewById<MaterialButton>(R.id.rf_account_login_registration_button).setOnClickListener(::onRegisterClick)
        findViewById<MaterialButton>(R.id.rf_account_login_forgot_password).setOnClickListener(::onForgotPasswordClick)
    }

    // Form Subscription

    override fun onStatusChanged(status: LoadState) {
        // Finishes with RESULT_OK so the caller knows the login went through. super still runs
        // afterwards so the base class sees the state change too.
        if (status == LoadState.SUCCEED) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        super.onStatusChanged(status)
    }

    // Loading State

    override fun setLoadingVisible(visible: Boolean) {
        findViewById<TextInputEditText>(R.id.rf_account_login_email_edittext).isEnabled = visible
        findViewById<TextInputEditText>(R.id.rf_account_login_password_edittext).isEnabled = visible
        findViewById<LoadingButton>(R.id.rf_account_login_button).isEnabled = visible
        findViewById<MaterialButton>(R.id.rf_account_login_forgot_password).isEnabled = visible
        findViewById<MaterialButton>(R.id.rf_account_login_registration_button).isEnabled = visible
    }

    override fun showLoading() {
        findViewById<LoadingButton>(R.id.rf_account_login_button).showLoading()
    }

    override fun hideLoading() {
        findViewById<LoadingButton>(R.id.rf_account_login_button).hideLoading()
    }

    // Email & Password Views

    override fun setFirstFieldError(message: String?) {
        // Null or empty turns the error off. Any other text turns it on and shows it.
        findViewById<TextInputLayout>(R.id.rf_account_login_email_layout).isErrorEnabled = !message.isNullOrEmpty()
        findViewById<TextInputLayout>(R.id.rf_account_login_email_layout).error = message
    }

    override fun setSecondFieldError(message: String?) {
        findViewById<TextInputLayout>(R.id.rf_account_login_password_layout).isErrorEnabled = !message.isNullOrEmpty()
        findViewById<TextInputLayout>(R.id.rf_account_login_password_layout).error = message
    }

    // Actions

    fun submitLogin() {
        val email = findViewById<TextInputEditText>(R.id.rf_account_login_email_edittext).text.toString()
        val password = findViewById<TextInputEditText>(R.id.rf_account_login_password_edittext).text.toString()
        viewModel.submitForm(StringValue.PairValue(email, password))
    }

    private fun onLoginClick(view: View) {
        // Debounced so that repeated taps send one submission.
        debouncer.debounce { submitLogin() }
    }

    private fun onEditorAction(textView: TextView?, id: Int, event: KeyEvent?): Boolean {
        // Only the IME Done action submits. Returning false for other actions lets the system
        // handle them as it normally would.
        return when (id) {
            EditorInfo.IME_ACTION_DONE -> {
                submitLogin()
                true
            }

            else -> false
        }
    }

    private fun onRegisterClick(view: View) {
        debouncer.debounce {
            val intent = Intent(this, RfAccountRegisterActivity::class.java)
            // Registration and forgot-password share request code 10, so onActivityResult can tell
            // their outcomes apart only by result code.
            startActivityForResult(intent, REQUEST_CODE_TWO)
        }
    }

    private fun onForgotPasswordClick(view: View) {
        debouncer.debounce {
            val intent = Intent(this, ForgotPasswordActivity::class.java)
            startActivityForResult(intent, REQUEST_CODE_TWO)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_TWO -> {
                when (resultCode) {
                    // A child that finishes with RESULT_OK means the account step is done, so the
                    // login screen closes too.
                    Activity.RESULT_OK -> finish()
                    // Forgot password flow sends back the email the user entered
                    12 -> {
                        // Pre-fills the email field only when an email came back. A null extra
                        // leaves whatever was typed.
                        data?.getStringExtra("FORGOT_PASSWORD_USER_EMAIL_EXTRA")?.let {
                            findViewById<TextInputEditText>(R.id.rf_account_login_email_edittext).setText(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears focus from both fields once the form has succeeded.
     */
    override fun onSucceed() {
        findViewById<TextInputEditText>(R.id.rf_account_login_email_edittext).clearFocus()
        findViewById<TextInputEditText>(R.id.rf_account_login_password_edittext).clearFocus()
    }

    companion object {
        const val REQUEST_CODE_TWO = 10
    }
}
