/*
 * Shows the confirmation screen after a password reset request. Its title includes the email
 * passed in the launching intent, or uses a fallback when none was given. onCreate reads the
 * email, builds the view model from the connector's tracking use cases, and sets result code 12
 * carrying that email for the login screen. It then wires the close button and records the screen
 * view. initViewModel must assign the lateinit view model before trackViewScreen runs.
 */
package com.talviren.account.ui.screen.forgotpasswordsuccess

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import app.state.BaseActivity
import com.talviren.account.RfAccountConnector
import com.talviren.account.ui.screen.login.RfAccountLoginActivity
import com.talviren.account.ui.widget.LoadingButton
import com.talviren.app.android_mobile.R

class ForgotPasswordSuccessActivity : BaseActivity() {

    private var userEmail: String? = null

    private lateinit var viewModel: ForgotPasswordSuccessViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password_success)

        userEmail = intent.getStringExtra("FORGOT_PASSWORD_USER_EMAIL_EXTRA")

        val title = userEmail?.let { getString(R.string.av_default_forgot_password_success_title, it) }
            ?: getString(R.string.av_default_forgot_password_success_fallback_title)
        (findViewById<AppCompatTextView>(R.id.rf_account_forgot_password_success_title)!!).text = title
        setupToolbar(
            toolbar = findViewById(R.id.rf_account_toolbar),
            activityTitle = getString(R.string.av_default_forgot_password_toolbar_title)
        )

        val repository = RfAccountConnector.getInstance(this).component
        initViewModel(
            ViewModelProviders.of(
                this,
                ForgotPasswordSuccessViewModelFactory(
                    application,
                    repository.trackViewScreenUseCase,
                    repository.trackEventUseCase
                )
            ).get(ForgotPasswordSuccessViewModel::class.java)
        )

        // The result is set during creation, not on close, so it is already in place however the
        // screen is finished. A null email is still put as the extra; the login screen then reads
        // null and leaves its email field unchanged.
        returnEmailResult()

        findViewById<LoadingButton>(R.id.rf_account_forgot_password_success_button)!!.setOnClickListener(::closeOnClick)

        viewModel.trackViewScreen()
    }

    internal fun initViewModel(succeededForgotPasswordSuccessViewModel: ForgotPasswordSuccessViewModel) {
        viewModel = succeededForgotPasswordSuccessViewModel
    }

    private fun returnEmailResult() {
        val returnedIntent = Intent(this, RfAccountLoginActivity::class.java).apply {
            putExtra("FORGOT_PASSWORD_USER_EMAIL_EXTRA", userEmail)
        }
        setResult(12, returnedIntent)
    }

    private fun closeOnClick(view: View) {
        finish()
    }
}
