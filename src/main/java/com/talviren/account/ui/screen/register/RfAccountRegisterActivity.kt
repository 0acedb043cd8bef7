/*
 * Shows an email-and-password registration form built on CredentialsFormActivity. onCreate
 * inflates the layout, prefills the email from an intent extra when one is present, builds a
 * RegisterViewModel from the connector's component, and then wires the listeners and the terms
 * text. The keyboard Done action and the register button both end in submitRegistration, which
 * passes the two field texts to the view model. The overridden hooks update the screen for state
 * changes, errors and loading. A SUCCEED status returns RESULT_OK and closes the screen, and so
 * does a login started from here that returns RESULT_OK.
 */
package com.talviren.account.ui.screen.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talviren.account.ui.widget.LoadingButton
import androidx.lifecycle.ViewModelProviders
import app.links.ExternalLinkOpener
import app.state.CredentialsFormActivity
import com.talviren.account.RfAccountConnector
import com.talviren.account.domain.interactor.base.model.BaseFormFields
import com.talviren.account.ui.base.CredentialsFormErrorStatus
import com.talviren.account.ui.model.Status
import com.talviren.account.ui.screen.login.RfAccountLoginActivity
import com.talviren.app.android_mobile.R

/**
 * The activity used to register with email and password.
 */
open class RfAccountRegisterActivity : CredentialsFormActivity() {

    /**
     * Supplies the register-specific message resource that the base form uses for server errors.
     */
    override fun getServerErrorStringRes(): Int = R.string.av_default_register_error_api

    override fun onErrorOccurred(error: CredentialsFormErrorStatus) {
        // The base handling runs first, so the cases below only add field-specific messages on top
        // of it.
        super.onErrorOccurred(error)
        when (error) {
            // The error goes on the email field, and the password field only gets helper text, so
            // the user is pointed at the email as the problem.
            CredentialsFormErrorStatus.Register.EmailAlreadyExists -> {
                setFirstFieldError(getString(R.string.av_default_register_email_already_exists_error_api))
                findViewById<TextInputLayout>(R.id.rf_account_register_password_layout)!!.helperText =
                    getString(R.string.av_default_register_password_helper_text)
            }
            // This is the mirror of the case above: the error goes on the password field and the
            // email field gets helper text. Any other status is left entirely to the base class.
            CredentialsFormErrorStatus.Password.SameAsEmail -> {
                findViewById<TextInputLayout>(R.id.rf_account_register_email_layout)!!.helperText = getString(
                    R.string.av_default_register_email_helper_text
                )
                setSecondFieldError(getString(R.string.av_default_credentials_form_error_password_same_email_error_api))
            }
            else -> Unit
        }
    }

    override fun onStateChanged(status: Status) {

        // The result is set before finish so the caller receives RESULT_OK. Super still runs
        // afterwards for every status, including SUCCEED.
        if (status === Status.SUCCEED) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        super.onStateChanged(status)
    }

    /**
     * Clears focus from both inputs once the form succeeds.
     */
    override fun onSucceed() {
        findViewById<TextInputEditText>(R.id.rf_account_register_email_edittext)!!.clearFocus()
        findViewById<TextInputEditText>(R.id.rf_account_register_password_edittext)!!.clearFocus()
    }

    override fun setLoadingVisible(visible: Boolean) {
        findViewById<TextInputEditText>(R.id.rf_account_register_email_edittext)!!.isEnabled = visible
        findViewById<TextInputEditText>(R.id.rf_account_register_password_edittext)!!.isEnabled = visible
        findViewById<LoadingButton>(R.id.rf_account_register_button)!!.isEnabled = visible
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a login started with REQUEST_LOGIN that ends in RESULT_OK closes this screen as
        // well. A cancelled login or any other request code keeps the form open.
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_register)

        // The extra is optional. When it is absent, let is skipped and the email field stays
        // empty.
        intent
            .getStringExtra("FORGOT_PASSWORD_USER_EMAIL_EXTRA")
            ?.let { email -> findViewById<TextInputEditText>(R.id.rf_account_register_email_edittext)!!.setText(email) }

        setToolbar(
            toolbar = findViewById(R.id.rf_account_toolbar),
            activityTitle = getString(R.string.av_default_register_toolbar_title)
        )

        val accountProvider = RfAccountConnector.getInstance(this)

        // Inside with, registerUseCase and the tracking use cases resolve from the connector's
        // component. ViewModelProviders scopes the view model to this activity, so it is reused
        // across configuration changes.
        with(accountProvider.component) {
            bindViewModel(
                registerViewModel = ViewModelProviders.of(
                    this@RfAccountRegisterActivity,
                    RegisterViewModelFactory(
                        application = application,
                        registerUseCase = registerUseCase,
                        trackViewScreenUseCase = trackViewScreenUseCase,
                        trackEventUseCase = trackEventUseCase
                    )
                )[RegisterViewModel::class.java]
            )
        }

        // Both calls run after setContentView because they look up views that exist only once the
        // layout is inflated.
        bindListeners()
        setupTermsText()
    }

    override fun setFirstFieldError(error: String?) {
        // The error is enabled only for non-empty text. Passing null or "" clears the error state
        // on the email layout.
        findViewById<TextInputLayout>(R.id.rf_account_register_email_layout)!!.isErrorEnabled = !error.isNullOrEmpty()
        findViewById<TextInputLayout>(R.id.rf_account_register_email_layout)!!.error = error
    }

    override fun setSecondFieldError(error: String?) {
        // This follows the same null-or-empty rule as setFirstFieldError, applied to the password
        // layout.
        findViewById<TextInputLayout>(R.id.rf_account_register_password_layout)!!.isErrorEnabled = !error.isNullOrEmpty()
        findViewById<TextInputLayout>(R.id.rf_account_register_password_layout)!!.error = error
    }

    override fun showLoading() {
        findViewById<LoadingButton>(R.id.rf_account_register_button)!!.showLoading()
    }

    override fun hideLoading() {
        findViewById<LoadingButton>(R.id.rf_account_register_button)!!.hideLoading()
    }

    /**
     * Binds the UI listeners.
     */
    private fun bindListeners() {
        // Done on the password keyboard submits directly, without going through the debouncer that
        // the button click uses.
        findViewById<TextInputEditText>(R.id.rf_account_register_password_edittext)!!.setOnEditorActionListener(::handlePasswordEditorAction)
        findViewById<LoadingButton>(R.id.rf_account_register_button)!!.setOnClickListener(::onRegisterClick)
        findViewById<TextView>(R.id.rf_account_register_login_textview)!!.setOnClickListener(::onLoginClick)
    }

    /**
     * Handles the password EditText action listener.
     */
    private fun handlePasswordEditorAction(view: TextView, actionId: Int, event: KeyEvent?) =
        when (actionId) {
            // Returning true consumes the Done action. Returning false for any other action lets
            // the system handle it.
            EditorInfo.IME_ACTION_DONE -> {
                submitRegistration()
                true
            }
            else -> false
        }

    /**
     * Handles the register button click.
     */
    private fun onRegisterClick(view: View) = debouncer.runIfAllowed {
        // The call is wrapped in debouncer.runIfAllowed, the same gate used by onLoginClick.
        submitRegistration()
    }

    /**
     * Handles the login button click.
     */
    private fun onLoginClick(view: View) = debouncer.runIfAllowed {
        // The request code lets onActivityResult recognise the login's result.
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing login activity in the task instead of
        // stacking a new one.
        startActivityForResult(
            Intent(this, RfAccountLoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            },
            REQUEST_LOGIN
        )
    }

    /**
     * Sets up and links the terms to the terms layout.
     */
    private fun setupTermsText() {
        // The cast only succeeds when the string resource carries styling such as annotation tags.
        // A plain string resource is returned as String and would fail here.
        val registerTerms = getText(R.string.av_default_register_terms_text) as SpannedString
        // Reads every Annotation span across the whole text, so each tagged range is found
        // wherever it sits.
        val annotations: Array<out Annotation> =
            registerTerms.getSpans(0, registerTerms.length, Annotation::class.java)

        // The text is copied into a mutable SpannableString because SpannedString does not accept
        // new spans. The original is kept only to read span positions.
        val text = SpannableString(registerTerms)
        annotations.forEach { span ->
            if (span.key == "link") {
                when (span.value) {
                    "terms" -> text.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                ExternalLinkOpener.open(
                                    this@RfAccountRegisterActivity,
                                    getString(R.string.av_default_external_terms_of_use_url)
                                )
                            }
                        },
                        registerTerms.getSpanStart(span),
                        registerTerms.getSpanEnd(span),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    "policy" -> text.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(textView: View) {
                                ExternalLinkOpener.open(
                                    this@RfAccountRegisterActivity,
                                    getString(R.string.av_default_external_personal_data_policy_url)
                                )
                            }
                        },
                        registerTerms.getSpanStart(span),
                        registerTerms.getSpanEnd(span),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        // LinkMovementMethod is what makes taps reach the ClickableSpan onClick handlers. Without
        // it, the links would render but do nothing.
        findViewById<TextView>(R.id.rf_account_register_terms)!!.movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.rf_account_register_terms)!!.text = text
    }

    /**
     * Submits the register information.
     */
    fun submitRegistration() {
        // The email becomes firstField and the password becomes secondField. This matches
        // setFirstFieldError targeting the email layout and setSecondFieldError targeting the
        // password layout.
        viewModel.onValidateCredentialsClick(
            BaseFormFields.WithEmailAndPassword(
                firstField = findViewById<TextInputEditText>(R.id.rf_account_register_email_edittext)!!.text.toString(),
                secondField = findViewById<TextInputEditText>(R.id.rf_account_register_password_edittext)!!.text.toString()
            )
        )
    }

    /**
     * Holds REQUEST_LOGIN, which is shared by onLoginClick and onActivityResult.
     */
    companion object {

        /**
         * The login request code.
         */
        private const val REQUEST_LOGIN = 20
    }
}
